package com.meldatro.meldatro.module.response;

public class IdResponse {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
