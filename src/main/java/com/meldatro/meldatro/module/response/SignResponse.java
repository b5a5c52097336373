/*
 * Holds a token, a refresh token and a secret key returned by sign-in, each read through a getter.
 */
package com.meldatro.meldatro.module.response;

public class SignResponse {
    public String refreshToken;
    public String token;
    public String secretKey = "12345";


    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSecretKey() {
        return secretKey;
    }
    public String getToken() {
        return token;
    }
    /**
     * setter 方法
     * @param token
     */
    public void setRefreshToken(String token) {
        this.refreshToken = token;
    }
    /**
     * This setter and setRefreshToken both write the same refreshToken field, so either property
     * name fills it.
     */
    public void setRefresh_token(String token) {
        this.refreshToken = token;
    }
    public void setSecretKey(String secretKey) {

    }
    public void setToken(String token) {
        this.token = token;
    }
}
