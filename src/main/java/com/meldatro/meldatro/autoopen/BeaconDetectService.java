/*
 * Background service that watches for beacon advertisements from specific locks, using each lock's
 * MAC string as both region id and identifier, and hands a detected lock to DeviceConnectHandler.
 * onCreate binds to the AltBeacon BeaconManager. When onBeaconServiceConnect fires, serviceStarted
 * becomes true, devices enabled for auto-open in Realm are merged into regions, and each region is
 * monitored. Start intents carrying COMMAND_TYPE ADD, REMOVE or CANCEL plus MAC_KEY_CODE edit that
 * list; an ADD that arrives before the bind completes is only recorded and gets monitored on
 * connect. A foreground notification lists deviceNames, and its cancel button sends CANCEL back to
 * this service.
 */
package com.meldatro.meldatro.autoopen;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.autoopen.AutoOpenManager;
import app.autoopen.DeviceConnectHandler;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.SlcData;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

/**
 * 进入beacon范围，自动开锁
 */

public class BeaconDetectService extends Service implements BeaconConsumer, MonitorNotifier {
    /**
     * Receives a message per detected region, with the MAC in obj and arg1 set to 0.
     */
    public DeviceConnectHandler handler;
    public BeaconManager beaconManager;
    public RemoteViews notificationViews;
    /**
     * Comma-separated device names shown in the notification text.
     */
    public String deviceNames;
    /**
     * Regions this service intends to watch; each one is built as new Region(mac, mac), so lookups
     * rebuild the region from the MAC.
     */
    public List<Region> regions;
    // 是否已经初始化扫描服务
    public boolean serviceStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new DeviceConnectHandler(BeaconDetectService.this);
        regions = new ArrayList<>();
        notificationViews = new RemoteViews(getPackageName(), R.layout.notice);
        beaconManager = BeaconManager.getInstanceForApplication((Context) this);
        BeaconParser parser = new BeaconParser();
        // Layout syntax for iBeacon-format frames: a 0x0215 marker at bytes 2-3, identifiers at
        // bytes 4-19, 20-21 and 22-23, and power at byte 24.
        parser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconManager.getBeaconParsers().add(parser);
        // In background mode the scanner scans for 2 s and then waits 2 s.
        beaconManager.setBackgroundScanPeriod(2000L);
        beaconManager.setBackgroundBetweenScanPeriod(2000L);
        // switch the scanner to background mode
        beaconManager.setBackgroundMode(true);
        beaconManager.addMonitorNotifier(BeaconDetectService.this);
        // Binding leads to onBeaconServiceConnect, which sets serviceStarted; until then no
        // monitoring calls are made.
        if (!beaconManager.isBound(BeaconDetectService.this)) {
            beaconManager.bind((BeaconConsumer) BeaconDetectService.this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        beaconManager.removeAllMonitorNotifiers();
        beaconManager.unbind(BeaconDetectService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A sticky restart by the system delivers a null intent; it is ignored, and START_STICKY
        // keeps asking for recreation.
        if (intent == null) {
            return START_STICKY;
        }

        final String macKeyCode = intent.getStringExtra("MAC_KEY_CODE");
        final String type = intent.getStringExtra("COMMAND_TYPE");
        final String name = intent.getStringExtra("DEVICE_NAME");


        String ss = "*****beacon service onStartCommand." + "Received start id " + startId + ": " + macKeyCode + ": " + type;

        // Passes every watched MAC to AutoOpenManager.disableAutoOpen; the region list itself is
        // left unchanged here.
        if ("CANCEL".equals(type)) {
            for (Region region : regions) {
                AutoOpenManager.disableAutoOpen(this, region.getUniqueId());
            }
        }

        // macKeyCode 不为空时
        if (!TextUtils.isEmpty(macKeyCode)) {

            if ("ADD".equals(type)) {
                String s = "***** add the beacon  mac " + macKeyCode;
                getApplicationContext();
                String creatText = "DoorKit" + macKeyCode + "开启Beacon 监听";

                Region region = new Region(macKeyCode, macKeyCode);
                // 如果 regions 不包含新增 region，则执行后续逻辑
                if (!regions.contains(region)) {
                    // The first region replaces the text and later ones append. Example: with no
                    // regions, adding "A" gives "A"; then adding "B" gives "A, B".
                    this.deviceNames = regions.size() > 0 ? this.deviceNames + ", " + name : name;

                    // 不过滤 region，直接 startMonitoringBeaconsInRegion
                    if (beaconManager != null && serviceStarted) {
                        try {
                            beaconManager.startMonitoringBeaconsInRegion(region);
                            String se = "******start beacon Monitoring: " + region.getUniqueId();
                            showNotification();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            String se = "******startMonitoringBeaconsInRegion: " + e.getMessage();
                        }
                    }
                    // The region is recorded even if starting the monitor threw.
                    regions.add(region);
                }


            } else if ("REMOVE".equals(type)) {
                //remove the beacon
                stopMonitoring(macKeyCode);
                // With no regions left, devices that have an open mode but autoEnable false are
                // looked up; if any exist, LocationDetectService is started, then this service
                // drops its foreground notification and stops.
                if (regions.size() == 0) {
                    // 说明没有需开启自动开锁服务的 设备
                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery query = realm.where(SlcData.class);
                    query.equalTo("autoEnable", false);
                    query.beginGroup();
                    query.equalTo("autoOpen", true);
                    query.or();
                    query.equalTo("knockOpen", true);
                    query.or();
                    query.equalTo("shakeOpen", true);
                    query.endGroup();

                    if(query.findAll().size()!=0){
                        Intent intent2 = new Intent(BeaconDetectService.this, LocationDetectService.class);
                        // From Android O on, a service started from the background must use
                        // startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent2);
                        } else {
                            startService(intent2);
                        }

                    }
                    //取消前台服务
                    stopForeground(true);
                    stopSelf();
                } else {

                    // Some regions remain, so the notification text is rebuilt from the database
                    // instead of the list. Example: names A and B give "A, B, ", which is trimmed
                    // to "A, B"; no matches leave "".
                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery query = realm.where(SlcData.class);
                    query.equalTo("autoEnable", true);
                    query.beginGroup();
                    query.equalTo("autoOpen", true);
                    query.or();
                    query.equalTo("knockOpen", true);
                    query.or();
                    query.equalTo("shakeOpen", true);
                    query.endGroup();
                    RealmResults results = query.findAll();
                    deviceNames = "";
                    for (SlcData data : (RealmResults<SlcData>) results) {
                        deviceNames = deviceNames + data.getName() + ", ";
                    }
                    if(results.size()!=0){
                        deviceNames = deviceNames.substring(0, deviceNames.length() - 2);
                    }
                    showNotification();
                }
            }
        }

        return START_STICKY;
    }

    /**
     * Repeated calls reuse id 1024, so they update the same notification. The cancel button's
     * PendingIntent uses request code 1 with FLAG_UPDATE_CURRENT and comes back through
     * onStartCommand as CANCEL.
     */
    public final void showNotification() {
        Intent intent = new Intent(this, BeaconDetectService.class);
        intent.putExtra("COMMAND_TYPE", "CANCEL");
        PendingIntent pIntent = PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (notificationViews == null) {
            notificationViews = new RemoteViews(getPackageName(), R.layout.notice);
        }
        notificationViews.setOnClickPendingIntent(R.id.notification_cancel, pIntent);
        notificationViews.setTextViewText(R.id.notification_text, deviceNames + getString(R.string.notification_autoopen_description));


        Notification notification;
        // Android O and later require a channel; creating it again with the same id does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "meldatro";

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(id, getString(R.string.device_control_auto),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(this, id)
                    .setCustomBigContentView(notificationViews)
                    .setCustomContentView(notificationViews)
                    .setSmallIcon(R.mipmap.ic_launcher_alpha)
                    .build();
        } else {
            // Older releases build through NotificationCompat, with the icon chosen by whether the
            // release is Lollipop or newer.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setCustomContentView(notificationViews);
            notification = notificationBuilder.mNotification;
            notification.contentView = notificationViews;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.mNotification.icon = R.mipmap.ic_launcher_alpha;
            } else {
                notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
            }
            notification = notificationBuilder.build();
        }

        startForeground(1024, notification);
    }

    /**
     * Merges enabled devices from Realm into regions, skipping MACs already present, then starts
     * monitoring each one and refreshes the notification after each start.
     */
    @Override
    public void onBeaconServiceConnect() {
        serviceStarted = true;

        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(SlcData.class);
        query.equalTo("autoEnable", true);
        query.beginGroup();
        query.equalTo("autoOpen", true);
        query.or();
        query.equalTo("knockOpen", true);
        query.or();
        query.equalTo("shakeOpen", true);
        query.endGroup();
        for (SlcData data : (RealmResults<SlcData>) query.findAll()) {
            Region region = new Region(data.getMac(), data.getMac());
            if (!regions.contains(region)) {
                deviceNames = regions.size() > 0 ? deviceNames + ", " + data.getName() : data.getName();
                regions.add(region);
            }
        }

        Iterator<Region> it = regions.iterator();
        // With nothing to watch the service stops; the monitoring loop below then does nothing.
        if (!it.hasNext()) {
            stopSelf();
        }

        while (it.hasNext()) {
            Region region = it.next();
            try {
                beaconManager.startMonitoringBeaconsInRegion(region);
                String s = "******start beacon Monitoring: " + region.getUniqueId();
                showNotification();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reports the lock once and then stops watching its region, so the MAC drops out of regions
     * and needs a new ADD or a reconnect to be watched again.
     */
    @Override
    public void didEnterRegion(Region region) {
        String beaconStr = region.getUniqueId() + "#########didEnterRegion: " + region.getUniqueId();
        getApplicationContext();
        String enterText = "DoorKit " + region.getUniqueId() + " 进入beacon范围.";

        Message msg = handler.obtainMessage();
        msg.obj = region.getUniqueId();
        msg.arg1 = 0;
        msg.sendToTarget();

        stopMonitoring(region.getUniqueId());
    }

    @Override
    public void didExitRegion(Region region) {
        String beaconStr = region.getUniqueId() + "#########didExitRegion: " + region.getUniqueId();
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {
    }

    /**
     * Acts only on a known region while bound; if stopping throws RemoteException, the region
     * stays in the list.
     */
    public final void stopMonitoring(String mac) {
        Region region = new Region(mac, mac);
        if (regions.contains(region)) {

            String s = "***** removeRegionAndStop the beacon  mac " + mac;
            getApplicationContext();
            String creatText = "DoorKit " + mac + " 关闭Beacon监听";

            String ss = "****** region size: " + regions.size();

            if (beaconManager != null && serviceStarted) {
                try {
                    beaconManager.stopMonitoringBeaconsInRegion(region);
                    regions.remove(region);
                    String sss = "******stop beacon Monitoring: " + region.getUniqueId();

                    String s2 = "******stop beacon Monitoring: " + region.getUniqueId();
                } catch (RemoteException e) {
                    String se = "******stop beacon Monitoring error: " + e;

                    e.printStackTrace();
                }

            }

        }
    }
}
