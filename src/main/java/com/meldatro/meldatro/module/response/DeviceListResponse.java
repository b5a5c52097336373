/*
 * Groups a list of DeviceInfo entries, one SwInfo and a list of VirtualButton entries. Through
 * Gson, swInfo maps to the JSON key swDev; the other fields use their own names unless Gson is
 * configured otherwise.
 */
package com.meldatro.meldatro.module.response;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.VirtualButton;
import com.meldatro.meldatro.module.bean.SwInfo;

import java.util.List;

public class DeviceListResponse {

    public List<DeviceInfo> lockList;

    @SerializedName("swDev")
    public SwInfo swInfo;

    public List<VirtualButton> vbList;

    public List<DeviceInfo> getLockList() {
        return lockList;
    }

    public SwInfo getSwInfo() {
        return swInfo;
    }

    /**
     * vbList has a getter but no setter, so writers assign the public field directly.
     */
    public List<VirtualButton> getVbList() {
        return vbList;
    }

    public void setLockList(List<DeviceInfo> lockList) {
        this.lockList = lockList;
    }

    public void setSwInfo(SwInfo swInfo) {
        this.swInfo = swInfo;
    }
}
