/*
 * Wraps a list of SwitchImageBean entries, exposed through getList without a setter.
 */
package com.meldatro.meldatro.module.response;

import java.util.List;

public class SwitchImageResponse {

    public List<SwitchImageBean> list;

    public List<SwitchImageBean> getList() {
        return list;
    }
}
