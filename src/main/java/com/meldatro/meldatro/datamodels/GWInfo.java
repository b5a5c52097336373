/*
 * Plain holder for four values: signal, gwIeee, gwWifiSSID and gwIp, each with a getter and
 * setter. The no-argument constructor leaves the strings null and signal at 0, so callers fill the
 * fields through setters or directly, since all of them are public.
 */
package com.meldatro.meldatro.datamodels;

public class GWInfo {
    public int signal;
    public String gwIeee;
    public String gwWifiSSID;
    public String gwIp;

    public GWInfo() {
    }

    public String getGwIeee() {
        return this.gwIeee;
    }

    public String getGwIp() {
        return this.gwIp;
    }

    public String getGwWifiSSID() {
        return this.gwWifiSSID;
    }

    public int getSignal() {
        return this.signal;
    }

    public void setGwIeee(String gwIeee) {
        this.gwIeee = gwIeee;
    }

    public void setGwIp(String gwIp) {
        this.gwIp = gwIp;
    }

    public void setGwWifiSSID(String gwWifiSSID) {
        this.gwWifiSSID = gwWifiSSID;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
