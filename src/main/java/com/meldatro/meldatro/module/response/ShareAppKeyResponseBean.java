/*
 * Carries the result of sharing a key: a key id and an access code, next to the inherited
 * error_code and message, each with a plain getter and setter.
 */
package com.meldatro.meldatro.module.response;

public class ShareAppKeyResponseBean extends BaseResponseBean{
   public String  accessCode;
   public String keyId;

    public String getAccessCode() {
        return accessCode;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public String toString() {
        return "error_code : " + error_code +
                "\n message : " + message +
                "\n key_id : " + keyId +
                "\n access_code : " + accessCode;
    }
}
