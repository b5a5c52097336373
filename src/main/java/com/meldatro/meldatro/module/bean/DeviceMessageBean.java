package com.meldatro.meldatro.module.bean;

/** 消息列表的一条消息 */
public class DeviceMessageBean extends MessageBean {

    public String id;
    public String content;
    public String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
