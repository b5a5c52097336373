/*
 * Holds the outcome of a file upload, a user id and a userAvatar string, with getters and setters
 * and none of the base error fields.
 */
package com.meldatro.meldatro.module.response;

public class UploadFileResponse {

    public String userAvatar;
    public String userId;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
