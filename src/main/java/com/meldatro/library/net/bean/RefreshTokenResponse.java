package com.meldatro.library.net.bean;

/** pubs/user/refresh_token 的响应：新的令牌 */
public class RefreshTokenResponse {

    public String token;
    public String secret;
    public long expired;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public long getExpired() {
        return expired;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }
}
