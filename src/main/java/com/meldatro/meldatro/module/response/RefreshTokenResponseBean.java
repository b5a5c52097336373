/*
 * Holds the result of a token refresh: an expiry value, a secret and a token, next to the
 * inherited error_code and message, with a setter for each of its own three fields.
 */
package com.meldatro.meldatro.module.response;

public class RefreshTokenResponseBean extends BaseResponseBean {

    public long expired;
    public String secret;
    public String token;

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return " error code : " + error_code +
                "\n message :" + message +
                "\n expired :" + expired +
                "\n token :" + token +
                "\n secret :" + secret;
    }
}
