/*
 * Carries sign-in credentials (secret, token, refresh_secret, refresh_token and expired) on top of
 * the inherited error_code and message.
 */
package com.meldatro.meldatro.module.response;

import java.util.Date;

public class SignResponseBean extends BaseResponseBean {
    public String secret;
    public long expired;
    public String refresh_secret;
    public String refresh_token;
    public String token;

    /**
     * The method is named setSecret_key but stores into the secret field.
     */
    public void setSecret_key(String secret) {
        this.secret = secret;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return " error code : " + error_code +
                "\n message :" + message +
                "\n secret :" + secret +
                "\n expired :" + new Date(expired) +
                "\n token :" + token +
                "\n refresh_secret :" + refresh_secret +
                "\n refresh_token :" + refresh_token;
    }
}
