// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient, whose jar asks AMap's location
// servers, which can't be reached here): it locates by the phone's own LocationManager (android.location), the
// network provider as in battery-saving mode. Once started it hands the listener the latest fix as an AMapLocation
// with error code 0, or one with an error code while it has none (no location permission, provider off, no fix
// yet), again every interval of the option unless it locates once, and each new fix as the provider reports it.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public AMapLocationListener listener;
    public boolean started;

    public final Runnable locate = new Runnable() {
        @Override
        public void run() {
            report(lastFix());
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            } else {
                stopLocation();
            }
        }
    };

    public final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            handler.removeCallbacks(locate);
            handler.postDelayed(locate, option.interval);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        if (permitted()) {
            manager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0F, fixes, Looper.getMainLooper());
        }
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
        manager().removeUpdates(fixes);
    }

    public LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The network provider's latest fix, or null while there is none or the app may not read it. */
    public Location lastFix() {
        LocationManager manager = manager();
        return permitted() && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
    }

    public void report(Location fix) {
        if (listener != null) {
            listener.onLocationChanged(fix != null ? new AMapLocation(fix)
                    : new AMapLocation(LocationManager.NETWORK_PROVIDER, AMapLocation.ERROR_CODE_NO_FIX));
        }
    }
}
