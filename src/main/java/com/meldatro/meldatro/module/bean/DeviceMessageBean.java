package com.meldatro.meldatro.module.bean;

/** 消息列表的一条消息 */
public class DeviceMessageBean extends MessageBean {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
