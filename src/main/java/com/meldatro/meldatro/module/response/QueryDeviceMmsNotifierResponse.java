/*
 * Holds one notifier entry made of an id, an area number, a mobile number, a memo and a device
 * MAC. Each is a public field with a getter and setter.
 */
package com.meldatro.meldatro.module.response;

public class QueryDeviceMmsNotifierResponse {

    /**
     * Integer rather than int, so it can be null, and unboxing a null id into an int throws
     * NullPointerException.
     */
    public Integer id;
    public String areaNo;
    public String mobileTelNo;
    public String memo;
    public String devMac;

    public String getAreaNo() {
        return areaNo;
    }

    public String getDevMac() {
        return devMac;
    }

    public Integer getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getMobileTelNo() {
        return mobileTelNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMobileTelNo(String mobileTelNo) {
        this.mobileTelNo = mobileTelNo;
    }
}
