// Stand-in for AMap's location client (com.amap.api.location.AMapLocation, whose jar asks AMap's location servers,
// which can't be reached here): a location as AMapLocationClient hands it on, with error code 0 when it holds a fix
// of the phone and another code when the client has none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** the client has no fix: the app may not read the location, the network provider is off or has none yet */
    public static final int ERROR_CODE_NO_FIX = 12;

    public final int errorCode;

    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
