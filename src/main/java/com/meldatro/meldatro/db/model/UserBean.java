/*
 * Holds a user account as a Realm object whose fields are all strings, including level, status,
 * creation time and login values. With no annotations, JSON keys and Realm field names both equal
 * the Java field names. Plain getters and setters give access, and the constructor makes every
 * field start as an empty string.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;

public class UserBean extends RealmObject {
    public String createTime;
    public String userLevel;
    public String userEmail;
    public String userId;
    public String userName;
    public String userLgnCode;
    public String userStatus;
    public String userLgnPwd;
    public String userAvatar;
    public String countryCode;

    /**
     * Every field starts as "" instead of null, so a fresh object returns empty strings; when Gson
     * builds the object through this constructor, any keys missing from the JSON also stay "".
     */
    public UserBean() {
        this.userId = "";
        this.userLgnCode = "";
        this.userLgnPwd = "";
        this.userName = "";
        this.userEmail = "";
        this.userStatus = "";
        this.userLevel = "";
        this.createTime = "";
        this.userAvatar = "";
        this.countryCode = "";
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLgnCode() {
        return userLgnCode;
    }

    public void setUserLgnCode(String userLgnCode) {
        this.userLgnCode = userLgnCode;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserLgnPwd() {
        return userLgnPwd;
    }

    public void setUserLgnPwd(String userLgnPwd) {
        this.userLgnPwd = userLgnPwd;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
