/*
 * Holds a list of strings and a hasSubscribe flag. The flag stays false unless setHasSubscribe
 * sets it or it is assigned directly.
 */
package com.meldatro.meldatro.module.response;

import java.util.List;

public class getSusbscribeUserResponse {

    public List<String> list;
    public boolean hasSubscribe = false;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public boolean isHasSubscribe() {
        return hasSubscribe;
    }

    public void setHasSubscribe(boolean hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }
}
