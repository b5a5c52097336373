/*
 * Wraps a list of VirtualButtonActionBean entries, which getList returns as-is.
 */
package com.meldatro.meldatro.module.response;

import java.util.List;

public class VirtualButtonResponse {

    public List<VirtualButtonActionBean> list;

    public List<VirtualButtonActionBean> getList() {
        return list;
    }
}
