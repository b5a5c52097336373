package com.meldatro.meldatro.module.response;

import java.util.List;

/** 关注我的用户 */
public class MyFollowerResponse {

    public List<Follower> list;

    public List<Follower> getList() {
        return list;
    }

    public void setList(List<Follower> list) {
        this.list = list;
    }

    public static class Follower {
        public String userId;
        public String userName;
        public String userAvatar;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }

}
