/*
 * Wraps a list of DeviceMessageBean entries in a public field with a getter and setter; the list
 * is null until set.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.DeviceMessageBean;

import java.util.List;

public class DeviceMessageResponse {
    public List<DeviceMessageBean> list;

    public List<DeviceMessageBean> getList() {
        return list;
    }

    public void setList(List<DeviceMessageBean> list) {
        this.list = list;
    }
}
