package com.meldatro.meldatro.module.response;

public class QueryFollowKeyResponse {

    public boolean subscribe;

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
