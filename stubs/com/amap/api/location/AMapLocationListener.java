// Stand-in for AMap's location client (com.amap.api.location.AMapLocationListener, whose jar asks AMap's location
// servers, which can't be reached here): told each location AMapLocationClient hands on.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
