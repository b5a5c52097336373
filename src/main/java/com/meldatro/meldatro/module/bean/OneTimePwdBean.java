package com.meldatro.meldatro.module.bean;

public class OneTimePwdBean {

    public String keyId;
    public String shareBoardkey;
    public String status;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getShareBoardkey() {
        return shareBoardkey;
    }

    public void setShareBoardkey(String shareBoardkey) {
        this.shareBoardkey = shareBoardkey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
