/*
 * Wraps a list of share-key history entries. Each entry records an event with its type, memo,
 * device model and type, a user avatar and a modifyTime stamp. It derives time and date strings
 * from that stamp through ByteUtils, and isSameDay uses the date string to compare two entries by
 * their formatted date.
 */
package com.meldatro.meldatro.module.response;

import app.util.ByteUtils;

import java.util.List;

public class ShareKeyHistoryResponse {

    public List<ShareKeyHistoryBean> list;

    public List<ShareKeyHistoryBean> getList() {
        return list;
    }

    public void setList(List<ShareKeyHistoryBean> list) {
        this.list = list;
    }

    public static class ShareKeyHistoryBean{

        public String eventType;
        public String eventMemo;
        public int deviceModel;
        public int deviceType;
        public String event;
        public String userAvatar;
        /**
         * This is the only input to getTimeString, getDateString and isSameDay, and both
         * formatters receive it unchanged.
         */
        public long modifyTime;

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getEvent() {
            return event;
        }

        public String getEventMemo() {
            return eventMemo;
        }

        public String getEventType() {
            return eventType;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setDeviceModel(int deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setEventMemo(String eventMemo) {
            this.eventMemo = eventMemo;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        /**
         * Two entries match when getDateString gives equal strings for both, so grouping by day
         * follows whatever format formatDate produces. A null argument returns false instead of
         * throwing.
         */
        public boolean isSameDay(ShareKeyHistoryBean share){
            if(share != null){
                return this.getDateString().equals(share.getDateString());
            }
            return false;
        }

        /**
         * The string is built fresh on every call from modifyTime and is never cached, so changing
         * modifyTime changes later results.
         */
        public String getTimeString() {

                return ByteUtils.formatTime(this.modifyTime, null);

        }

        public String getDateString() {

                return ByteUtils.formatDate(this.modifyTime, null);

        }
    }
}
