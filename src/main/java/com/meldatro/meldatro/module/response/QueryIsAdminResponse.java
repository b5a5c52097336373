/*
 * Holds two independent booleans, exist and userIsAdmin, both false until set; nothing ties one to
 * the other.
 */
package com.meldatro.meldatro.module.response;

/**
 * @description: 是否为管理员
 */

public class QueryIsAdminResponse {

    public boolean exist;
    public boolean userIsAdmin;

    public boolean isExist() {
        return exist;
    }

    public boolean isUserIsAdmin() {
        return userIsAdmin;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setUserIsAdmin(boolean userIsAdmin) {
        this.userIsAdmin = userIsAdmin;
    }
}
