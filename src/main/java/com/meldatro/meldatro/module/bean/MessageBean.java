package com.meldatro.meldatro.module.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String content;
    public String createTime;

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
