/*
 * Puts two location sources behind one LocationCallback: the AMap client for GAO_DE and the
 * Android LocationManager network provider for SYSTEM. The constructor builds the AMap client or,
 * for SYSTEM, registers for updates at once. start and stop then switch updates on and off for the
 * chosen type. Both listeners forward each fix unchanged to callback. The branches rely on enum
 * ordinals, 0 for GAO_DE and 1 for SYSTEM.
 */
package app.autoopen;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.util.ByteUtils;

public class LocationHelper {
    /**
     * Stays null for SYSTEM, so start and stop check it before use.
     */
    public AMapLocationClient amapClient = null;
    public LocationCallback callback;
    /**
     * Created on the constructing thread, which therefore needs a Looper.
     */
    public Handler handler = new Handler();
    public AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The AMapLocation is passed on as a plain Location, which is the type the callback
            // takes.
            LocationHelper.this.callback.onLocationChanged(aMapLocation);
        }
    };
    public LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationHelper.this.callback.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String str, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String str) {
        }

        @Override
        public void onProviderDisabled(String str) {
        }
    };
    /**
     * Registers the system listener through ByteUtils; stop removes any pending post of this task.
     */
    public Runnable registerTask = new Runnable() {
        @Override
        public void run() {
            ByteUtils.requestLocationUpdates(AutoOpenManager.getAppContext(), LocationHelper.this.systemListener);
        }
    };
    public LocationType type;

    public interface LocationCallback {
        void onLocationChanged(Location location);
    }

    public enum LocationType {
        GAO_DE,
        SYSTEM
    }

    public LocationHelper(LocationType locationType, LocationCallback locationCallback) {
        this.type = locationType;
        this.callback = locationCallback;
        // Ordinals follow declaration order, so reordering LocationType would swap the two
        // branches here, in start and in stop.
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            this.amapClient = new AMapLocationClient(AutoOpenManager.getAppContext());
            // Asks for updates every 90000 ms, which is 90 seconds, using the options from
            // createOption.
            this.amapClient.setLocationOption(createOption(90000L));
            this.amapClient.setLocationListener(this.amapListener);
        } else if (ordinal == 1) {
            Context context = AutoOpenManager.getAppContext();
            LocationListener listener = this.systemListener;
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            if (listener != null) {
                // Without location permission nothing is registered, and only a debug log is
                // written.
                if (ByteUtils.hasLocationPermission(context)) {
                    new StringBuilder().append("\u5f00\u59cb\u76d1\u542c\u4f4d\u7f6e\u53d8\u5316").append("network").toString();
                    // Uses the network provider, with at most one update per 60000 ms (one minute)
                    // and only after a move of at least 50 metres.
                    locationManager.requestLocationUpdates("network", 60000L, 50.0F, listener);
                } else {
                    Log.d("tag", "\u6743\u9650\u9519\u8bef\uff0c\u4e0d\u80fd\u76d1\u542c\u4f4d\u7f6e\u53d8\u5316");
                }
            }
        }
    }

    /**
     * Sets battery-saving mode without GPS first, a 30-second HTTP timeout, the given interval,
     * repeated rather than one-shot fixes, Wi-Fi scanning and the cache on, mock locations off and
     * no address lookup.
     */
    public final AMapLocationClientOption createOption(long interval) {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        aMapLocationClientOption.setGpsFirst(false);
        aMapLocationClientOption.setHttpTimeOut(30000L);
        aMapLocationClientOption.setInterval(interval);
        aMapLocationClientOption.setNeedAddress(false);
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setOnceLocationLatest(false);
        // This is a static call, so it sets the protocol for the library rather than on this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        aMapLocationClientOption.setSensorEnable(false);
        aMapLocationClientOption.setWifiScan(true);
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setMockEnable(false);
        return aMapLocationClientOption;
    }

    /**
     * For SYSTEM, stop runs first to drop the current registration and any pending registerTask
     * before registering again.
     */
    public void start() {
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            AMapLocationClient aMapLocationClient = this.amapClient;
            if (aMapLocationClient != null) {
                aMapLocationClient.startLocation();
            }
        } else if (ordinal == 1) {
            stop();
            ByteUtils.requestLocationUpdates(AutoOpenManager.getAppContext(), this.systemListener);
        }
    }

    /**
     * For SYSTEM, updates are removed only while location permission is still granted.
     */
    public void stop() {
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            AMapLocationClient aMapLocationClient = this.amapClient;
            if (aMapLocationClient != null) {
                aMapLocationClient.stopLocation();
            }
        } else if (ordinal == 1) {
            this.handler.removeCallbacks(this.registerTask);
            Context context = AutoOpenManager.getAppContext();
            LocationListener listener = this.systemListener;
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            if (listener != null && ByteUtils.hasLocationPermission(context)) {
                locationManager.removeUpdates(listener);
                String removeMessage = "\u79fb\u9664\u4f4d\u7f6e\u76d1\u542c\u5668:" + listener.getClass().getName();
                String logMessage = "\u79fb\u9664\u4f4d\u7f6e\u76d1\u542c\u5668:" + listener.getClass().getName();
            }
        }
    }
}
