/*
 * Wraps a list of OneTimePwdBean entries in a public field with a getter and setter; the list is
 * null until set.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.OneTimePwdBean;

import java.util.List;

public class QueryOneTimePwdResponse {

    public List<OneTimePwdBean> list;

    public List<OneTimePwdBean> getList() {
        return list;
    }

    public void setList(List<OneTimePwdBean> list) {
        this.list = list;
    }
}
