package com.meldatro.meldatro.module.response;

import java.util.List;

/** 我关注的钥匙（keyUid 列表） */
public class MyFocusKeyResponse {

    public List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
