package com.meldatro.meldatro.module.response;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro.db.model.UserBean;

/** 登录响应：令牌与用户信息 */
public class LoginResponse {

    public String token;
    public String refreshToken;
    public String refreshSecretKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshSecretKey() {
        return refreshSecretKey;
    }

    public void setRefreshSecretKey(String refreshSecretKey) {
        this.refreshSecretKey = refreshSecretKey;
    }

    @SerializedName("user")
    public UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

}
