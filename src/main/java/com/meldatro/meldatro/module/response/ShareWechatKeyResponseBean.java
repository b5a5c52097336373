/*
 * Holds a key id and a WeChat share URL with a getter and setter for each. Unlike several beans
 * here it does not extend BaseResponseBean, so it carries no error_code or message.
 */
package com.meldatro.meldatro.module.response;

/**
 * 获取微信分享链接
 */
public class ShareWechatKeyResponseBean {
    public String  keyId;
    public String wechatUrl;

    public String getKeyId() {
        return keyId;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    @Override
    public String toString() {
        return "key_id : " + keyId +
                "\n wechat_url : " + wechatUrl;
    }
}
