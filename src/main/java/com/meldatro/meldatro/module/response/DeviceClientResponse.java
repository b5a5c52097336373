/*
 * Holds one client id string, which stays null until set.
 */
package com.meldatro.meldatro.module.response;

public class DeviceClientResponse {
    public String clientid;

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
