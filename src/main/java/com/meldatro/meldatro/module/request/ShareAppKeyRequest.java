/*
 * Builds the add-shared-key request for a device: the constructor copies key data and device
 * details, signs the endpoint path, then looks up the stored SlcData for the device MAC to set
 * lock and install type. Time limits are filled afterwards through initDate or the setters. The
 * signature covers only path, token and timestamp, so changing body fields later does not alter
 * signed. toString renders the settings for logging, formatting start and end in the stored
 * timezone.
 */
package com.meldatro.meldatro.module.request;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.SlcData;

import app.util.LogUtils;
import app.util.ByteUtils;

import java.security.SignatureException;

public class ShareAppKeyRequest extends BaseRequest{
    public String keyName;
    public String shareKeyType;
    public String deviceMac;
    public String deviceName;
    public int deviceType;
    public int profileVersion;
    /**
     * Starts at -1 but the constructor always overwrites it with pageType.
     */
    public int usageCount = -1;
    public int lockType;
    public String data;
    /**
     * start and end stay 0 until initDate or their setters run.
     */
    public long start;
    public long end;
    public String timezone;
    public boolean allday;
    public String repeatT;
    public String repeatData;
    public int installType;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * BaseRequest's constructor has already run here, so token, timestamp and secretKey are set
     * before signing.
     */
    public ShareAppKeyRequest(String keyData,String keyName,String shareKeyType,int pageType,DeviceInfo deviceInfo){
        data = keyData;
        this.keyName = keyName;
        this.shareKeyType = shareKeyType;
        // The page type is carried in usageCount.
        usageCount = pageType;
        deviceMac = deviceInfo.getMac();
        deviceName = deviceInfo.getName();
        deviceType = deviceInfo.getDeviceType();
        // Sends the next profile version, for example 4 when the device reports 3.
        profileVersion = deviceInfo.getDeviceProfileVersion()+1;
        try {

            signed = ByteUtils.sign(getFuncName()+token+timestamp,secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        // Looked up by the device MAC just copied from deviceInfo, so deviceInfo must be read
        // first.
        SlcData slcData = ByteUtils.findFirst(SlcData.class,"mac",deviceMac);
        // A type-one lock maps to 1, any other lock to 2.
        lockType = slcData.isTypeOneLock()?1:2;
        installType = slcData.getInstallType();
    }

    public int getInstallType() {
        return installType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public boolean isAllday() {
        return allday;
    }

    public void setAllday(boolean allday) {
        this.allday = allday;
    }

    /**
     * Sets all time-window fields at once; nothing is re-signed, since the signature never
     * includes them.
     */
    public void initDate(String timeZone,long start,long end,boolean allday,String repeatT,String repeatData){
        this.timezone = timeZone;
        this.start = start;
        this.end = end;
        this.allday = allday;
        this.repeatT=repeatT;
        this.repeatData = repeatData;
    }

    public String getRepeatData() {
        return repeatData;
    }

    public void setRepeatData(String repeatData) {
        this.repeatData = repeatData;
    }

    /**
     * These accessors are named repeat but read and write repeatT.
     */
    public String getRepeat() {
        return repeatT;
    }

    public void setRepeat(String repeat) {
        this.repeatT = repeat;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getShareKeyType() {
        return shareKeyType;
    }

    public void setShareKeyType(String shareKeyType) {
        this.shareKeyType = shareKeyType;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(int profileVersion) {
        this.profileVersion = profileVersion;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    @Override
    public String toString(){
        // The shareKeyDesp label prints usageCount, and start and end are shown in the zone held
        // by the timezone field.
        return LogUtils.newBuilder(" 分享钥匙请求 : \nshareKeyType : ")
                .append(shareKeyType).append("\n")
                .append("shareKeyDesp: ")
                .append(usageCount).append("\n")
                .append("timeZoneId: ")
                .append(timezone).append("\n")
                .append("startTime: ")
                .append(ByteUtils.formatTime(start,timezone)).append("\n")
                .append("endTime: ")
                .append(ByteUtils.formatTime(end,timezone)).append("\n")
                .append("repeatType: ")
                .append(repeatT).append("\n")
                .append("repeatData: ")
                .append(repeatData)
                .toString();
    }


    /**
     * Overridden by ShareWeChatKeyRequest and called from this class's constructor, so for the
     * subclass the subclass path is what gets signed there.
     */
    public String getFuncName() {
        return "/share_key/add";
    }
}
