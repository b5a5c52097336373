/*
 * Wraps a list of LinkedLock entries in a public field with a getter and setter; the list is null
 * until set.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.LinkedLock;

import java.util.List;

public class LinkedLockQueryResponse {
    public List<LinkedLock> list;

    public List<LinkedLock> getList() {
        return list;
    }

    public void setList(List<LinkedLock> list) {
        this.list = list;
    }
}
