/*
 * Watches a set of devices while location updates arrive, and keeps itself in the foreground while
 * any device remains. On creation it queries Realm for SlcData rows with autoEnable false and at
 * least one of autoOpen, knockOpen or shakeOpen true, and adds each one to monitoredDevices by
 * mac. ADD and REMOVE start commands carrying a mac extra change that map later. Each usable fix
 * from locationListener reaches handleLocation. For each device it measures the distance to the
 * stored coordinates, switches auto open on or off through AutoOpenManager, updates the
 * opportunity flag in Realm, and sets the next update interval on locationController.
 */
package com.meldatro.meldatro.autoopen;

import android.support.v4.app.NotificationCompat;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;

import app.util.ByteUtils;
import app.autoopen.AutoOpenManager;
import app.autoopen.LocationHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

public class LocationDetectService extends Service {
    /**
     * Keyed by mac. Entries are added only by addDevice and removed only by a REMOVE command, and
     * this map decides whether the service stays alive.
     */
    public Map<String, SlcData> monitoredDevices = new HashMap<>();
    public LocationHelper locationController;
    public RemoteViews notificationViews;

    public LocationDetectService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once here so that every call to showForegroundNotification reuses the same custom
        // layout.
        notificationViews = new RemoteViews(this.getPackageName(), R.layout.notice_geofence);
        // This must be created before the addDevice loop below, because addDevice calls start on
        // it.
        locationController = new LocationHelper(LocationHelper.LocationType.GAO_DE, locationListener);
        // load the devices to watch
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(SlcData.class);
        query.equalTo("autoEnable", false);
        // The group makes the autoEnable == false condition apply to all three alternatives:
        // autoEnable false AND (autoOpen OR knockOpen OR shakeOpen).
        query.beginGroup();
        query.equalTo("autoOpen", true);
        query.or();
        query.equalTo("knockOpen", true);
        query.or();
        query.equalTo("shakeOpen", true);
        query.endGroup();
        RealmResults slcDatas = query.findAll();
        "****** initial location data, monitoring ".concat(String.valueOf(slcDatas.size())).concat(" devices");
        if (!slcDatas.isEmpty()) {
            for (Object data : slcDatas) {
                addDevice(((SlcData) data).getMac());
            }
        }

        // When nothing matched, the service stops at once; the location helper was never started,
        // since only addDevice starts it.
        if (monitoredDevices.size() > 0) {
            showForegroundNotification();

        } else {
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent, so the existing state is kept
        // unchanged.
        if (intent == null) return Service.START_STICKY;
        String mac = intent.getStringExtra("MAC_KEY_CODE");
        String command = intent.getStringExtra("COMMAND_TYPE");
        String response = "*****location service onStartCommand.Received start id " + startId + ": : " + mac + ": " + command;

        // A command with an empty mac does nothing, and so does any command other than ADD or
        // REMOVE; an intent with no command only refreshes the foreground state.
        if (!TextUtils.isEmpty(command)) {
            if (!TextUtils.isEmpty(mac)) {
                // ADD does not post the notification itself; a later start without a command, or
                // onCreate, does that.
                if (command.equals("ADD")) addDevice(mac);
                else if (command.equals("REMOVE")) {
                    monitoredDevices.remove(mac);
                    // Removing the last device stops location updates, drops the notification and
                    // ends the service.
                    if (monitoredDevices.isEmpty()) {
                        locationController.stop();
                        stopForeground(true);
                        stopSelf();
                    }
                }
            }
        } else {
            if (monitoredDevices.size() > 0) {
                showForegroundNotification();

            } else {
                stopForeground(true);
                stopSelf();
            }
        }

        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are stopped here as well, which covers every path that calls stopSelf.
        locationController.stop();
    }

    /**
     * Always uses notification id 1024, so repeated calls replace the same foreground notification
     * instead of adding new ones.
     */
    public final void showForegroundNotification() {
        NotificationCompat.Builder dBuilder = new NotificationCompat.Builder(this);

        dBuilder.setCustomContentView(notificationViews);
        dBuilder.mNotification.contentView = notificationViews;
        dBuilder.mNotification.icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher_alpha : R.mipmap.ic_launcher;
        // createContentIntent runs twice here, once for the check and once for the value; it
        // returns null only when no devices are monitored.
        if (createContentIntent() != null) {
            dBuilder.setContentIntent(createContentIntent());
        }

        startForeground(1024, dBuilder.build());
    }

    public final void addDevice(String key) {
        // The row is looked up by its mac field; if no row exists for the key, nothing is added
        // and updates are not started.
        SlcData data = ByteUtils.findFirst(SlcData.class, "mac", key);
        if (data == null) return;
        String mac = data.getMac();
        // A duplicate mac is ignored, so start is called only when a new device is added.
        if (monitoredDevices.containsKey(mac)) return;
        monitoredDevices.put(mac, data);
        locationController.start();
    }

    public LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (location instanceof AMapLocation) {
                    // For AMap fixes, any non-zero error code drops the fix before the validity
                    // check.
                    if (((AMapLocation) location).getErrorCode() != 0) {
                        return;
                    }
                }
                boolean checkLocationValidResult = ByteUtils.isValidLocation(location);
                if (checkLocationValidResult) {
                    handleLocation(location);
                }
            }
        }
    };

    public final void handleLocation(Location location) {
        // Zero means no interval has been chosen yet. The value is shared across all devices in
        // the loop, and each device's distance tier may replace it.
        long minInterval = 0L;
        final String TAG_LOCATION = "### ";
        for (String mac : monitoredDevices.keySet()) {
            String response = TAG_LOCATION + mac;
            getApplicationContext();
            response = "\u8bbe\u5907:" + mac + "\u6b63\u5728\u8fdb\u884c\u4f4d\u7f6e\u76d1\u542c.";
            SlcData deviceInfo = monitoredDevices.get(mac);
            // The device stays in monitoredDevices; only its auto open is removed, and it is
            // skipped again on every later fix.
            if (!deviceInfo.isAutoSwitchOpen()) {
                getApplicationContext();
                response = "\u8bbe\u5907:" + mac
                        + "\u4fa6\u6d4b\u5230\u63a5\u8fd1\u5f0f\u670d\u52a1\u5df2\u5173\u95ed\uff0c\u56de\u6536\u8d44\u6e90.";
                // handle auto open feature
                AutoOpenManager.removeAutoOpen(this, mac);
                continue;
            }

            double longitudeDst = deviceInfo.getLongitude();
            double latitudeDst = deviceInfo.getLatitude();

            float[] distance = new float[1];
            // The distance is written in meters into distance[0].
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitudeDst, longitudeDst, distance);

            // 控制定位频率
            if (distance[0] < 1000) {
                // Trace, in meters: if the first device is at 800, the interval becomes 180000 ms;
                // a second device at 1500 changes it to 60000 because 180000 > 60000; a third at
                // 3000 keeps 60000 because 60000 is not above 90000. If the order is reversed,
                // 3000 gives 120000 and a later device at 800 then gives 180000, so the result
                // depends on iteration order.
                if (minInterval == 0 || (minInterval > 1000 * 90)) minInterval = 1000 * 60 * 3;
            } else if (distance[0] < 2000) {
                if (minInterval == 0 || (minInterval > 1000 * 60)) minInterval = 1000 * 60;
            } else if (distance[0] < 5000) {
                if (minInterval == 0 || (minInterval > 1000 * 90)) minInterval = 1000 * 60 * 2;
            } else if (distance[0] < 10000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 3)) minInterval = 1000 * 60 * 3;
            } else if (distance[0] < 20000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 7)) minInterval = 1000 * 60 * 7;
            } else if (distance[0] < 30000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 15)) minInterval = 1000 * 60 * 15;
            } else if (distance[0] < 50000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 30)) minInterval = 1000 * 60 * 30;
            } else if (distance[0] < 100000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 45)) minInterval = 1000 * 60 * 45;
            } else if (distance[0] < 150000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 75)) minInterval = 1000 * 60 * 75;
            } else if (distance[0] < 200000) {
                if (minInterval == 0 || (minInterval > 1000 * 60 * 90)) minInterval = 1000 * 60 * 90;
            } else {
                // Beyond 200 km the two-hour interval is used only when no closer device has
                // already set one.
                if (minInterval == 0) minInterval = 1000 * 60 * 120;
            }


            // Both flags are read again from Realm rather than from the cached map entry, so they
            // reflect the writes made by earlier fixes.
            boolean hasOpportunity = ByteUtils.findFirst(SlcData.class, "mac", mac).isOpportunity();
            boolean isScanEnable = ByteUtils.findFirst(SlcData.class, "mac", mac).isAutoEnable();
            response = "distance: " + distance[0] + ", hasOpportunity: " + hasOpportunity + ", isScanEnable: " + isScanEnable;
            getApplicationContext();
            response = "distance: " + distance[0] + ", hasOpportunity: " + hasOpportunity + ", isScanEnable: " + isScanEnable;
            WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // Farther than 1 km, auto open is turned off if scanning is on. The opportunity flag
            // is written true unless it is already set with scanning off.
            if (distance[0] > 1000) {
                if (isScanEnable) {
                    AutoOpenManager.disableAutoOpen(this, mac);
                }
                if (hasOpportunity && !isScanEnable) {
                } else {
                    SlcData deviceDB = ByteUtils.findFirst(SlcData.class, "mac", mac);
                    if (deviceDB != null) {
                        // 更新到数据库
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        deviceDB.setOpportunity(true);
                        // insert runs inside the transaction begun just above; commitTransaction
                        // makes the flag change visible to the lookups at the next fix.
                        realm.insert(deviceDB);
                        realm.commitTransaction();
                    }
                }
            } else if (distance[0] <= 1000 && hasOpportunity && !isScanEnable) {
                // Auto open is turned on only within 1 km, with the opportunity flag set and
                // scanning off, and only when the current Wi-Fi BSSID is not the device's auto
                // Wi-Fi; a null WifiInfo counts as not connected.
                boolean isConnected = wifiInfo != null && AutoOpenManager.isAutoWifi(mac, wifiInfo.getBSSID());
                if (!isConnected) {
                    AutoOpenManager.enableAutoOpen(this, mac);
                }
            }

            // apply the new interval to the active location source
            LocationHelper controller = locationController;
            // This runs inside the loop, so after all devices are handled the interval from the
            // last pass is what remains applied. Ordinal 0 pushes a new option to the AMap client;
            // ordinal 1 reschedules registerTask after minInterval.
            switch (controller.type.ordinal()) {
                case 0:
                    AMapLocationClient aMapLocationClient = controller.amapClient;
                    if (aMapLocationClient != null) {
                        aMapLocationClient.setLocationOption(controller.createOption(minInterval));
                    }
                    break;

                case 1:
                    controller.handler.removeCallbacks(controller.registerTask);
                    controller.handler.postDelayed(controller.registerTask, minInterval);
                    break;

            }

        }
    }

    /**
     * The target is the first value from HashMap iteration, whose order is not defined. Request
     * code 10 with FLAG_UPDATE_CURRENT makes each call replace the extras of the same pending
     * intent.
     */
    public final PendingIntent createContentIntent() {
        PendingIntent contentIntent = null;
        Intent intent;
        if (monitoredDevices.size() > 0) {
            SlcData device = monitoredDevices.values().iterator().next();
            String mac = device.getMac();
            MyKey myKey = ByteUtils.findKeyByMac(mac);
            // The fifth argument is the inverse of isPhoneKey.
            DeviceInfo data = new DeviceInfo(myKey.getDeviceName(), myKey.getNickname(),
                    myKey.getMac(), myKey.isBind(), !myKey.isPhoneKey());
            data.setHasKey(true);
            data.setKeyName(myKey.getKeyName());

            intent = ByteUtils.createDeviceIntent(this, SlcDeviceControlActivity.class, data);

            contentIntent = PendingIntent.getActivity(this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return contentIntent;
    }
}
