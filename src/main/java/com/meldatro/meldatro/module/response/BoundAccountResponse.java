/*
 * Wraps one list of AccountKeyBean entries, reachable through the public field or through its
 * getter and setter.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.AccountKeyBean;

import java.util.List;

public class BoundAccountResponse {

    public List<AccountKeyBean> list;

    public List<AccountKeyBean> getList() {
        return list;
    }

    public void setList(List<AccountKeyBean> list) {
        this.list = list;
    }
}
