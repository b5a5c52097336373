// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClientOption, whose jar asks AMap's
// location servers, which can't be reached here): AMapLocationClient reads the interval and whether it locates
// once. The mode is battery saving (network provider) only; the other options tune AMap's servers and the phone's
// scans (protocol, time-out, address, cache, Wi-Fi scan, sensors, mock fixes) and have nothing to act on here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public long interval = 2000L;
    public boolean onceLocation;

    public enum AMapLocationMode {
        Battery_Saving
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setGpsFirst(boolean first) {
    }

    public void setHttpTimeOut(long timeOut) {
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setNeedAddress(boolean need) {
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setSensorEnable(boolean enable) {
    }

    public void setWifiScan(boolean scan) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public void setMockEnable(boolean enable) {
    }
}
