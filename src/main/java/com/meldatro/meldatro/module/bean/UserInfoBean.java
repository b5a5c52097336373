package com.meldatro.meldatro.module.bean;

import com.meldatro.meldatro.db.model.UserBean;

/** 本地保存的登录状态与用户信息 */
public class UserInfoBean {

    public boolean login;
    public String tokenId;
    public UserBean user;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
