/*
 * Extends the base response with an ip string, a hasNewVersion flag and a list of VersionBean
 * entries, all public and read through getters.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.VersionBean;

import java.util.List;

public class VersionCheckNewResponse extends BaseResponseBean {

    public String ip;
    public boolean hasNewVersion;
    public List<VersionBean> list;

    public String getIp() {
        return ip;
    }

    public List<VersionBean> getList() {
        return list;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }
}
