package com.meldatro.meldatro.autoopen;

import a.c.h.a.d0;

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

import app.db.proxy.Realm;
import app.db.proxy.j0;
import app.db.proxy.v;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l.b.a.BeaconConsumer;
import l.b.a.BeaconManager;
import l.b.a.BeaconParser;
import l.b.a.MonitorNotifier;
import l.b.a.Region;
import l.b.a.n.LogManager;

/**
 * 进入beacon范围，自动开锁
 */

public class BeaconDetectService extends Service implements BeaconConsumer, MonitorNotifier {
    public DeviceConnectHandler handler;
    public BeaconManager beaconManager;
    public RemoteViews notificationViews;
    public String deviceNames;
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
        beaconManager = BeaconManager.a((Context) this);
        BeaconParser parser = new BeaconParser();
        parser.a("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconManager.h.add(parser);
        beaconManager.r = 2000L;
        beaconManager.s = 2000L;
        // Android 8+ only scans in the background about every 15 minutes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                beaconManager.s < 900000L) {
            LogManager.a.b("BeaconManager", "Setting a short backgroundBetweenScanPeriod has no effect on Android 8+, which is limited to scanning every ~15 minutes", new Object[0]);
        }
        // switch the scanner to background mode
        if (!beaconManager.i()) {
            LogManager.a.b("BeaconManager", "Method invocation will be ignored.", new Object[0]);
        } else if (!beaconManager.j) {
            beaconManager.j = true;
            try {
                beaconManager.k();
            } catch (RemoteException e) {
                LogManager.a.c("BeaconManager", "Cannot contact service to set scan periods", new Object[0]);
            }
        }
        if (!beaconManager.c()) {
            beaconManager.f.add(BeaconDetectService.this);
        }
        if (!beaconManager.b(BeaconDetectService.this)) {
            beaconManager.a((BeaconConsumer) BeaconDetectService.this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!beaconManager.c()) {
            beaconManager.f.clear();
        }
        beaconManager.c(BeaconDetectService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            return START_STICKY;
        }

        final String macKeyCode = intent.getStringExtra("MAC_KEY_CODE");
        final String type = intent.getStringExtra("COMMAND_TYPE");
        final String name = intent.getStringExtra("DEVICE_NAME");


        String ss = "*****beacon service onStartCommand." + "Received start id " + startId + ": " + macKeyCode + ": " + type;

        if ("CANCEL".equals(type)) {
            for (Region region : regions) {
                AutoOpenManager.disableAutoOpen(this, region.b);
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
                    this.deviceNames = regions.size() > 0 ? this.deviceNames + ", " + name : name;

                    // 不过滤 region，直接 startMonitoringBeaconsInRegion
                    if (beaconManager != null && serviceStarted) {
                        try {
                            beaconManager.a(region);
                            String se = "******start beacon Monitoring: " + region.b;
                            showNotification();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            String se = "******startMonitoringBeaconsInRegion: " + e.getMessage();
                        }
                    }
                    regions.add(region);
                }


            } else if ("REMOVE".equals(type)) {
                //remove the beacon
                stopMonitoring(macKeyCode);
                if (regions.size() == 0) {
                    // 说明没有需开启自动开锁服务的 设备
                    Realm realm = Realm.s();
                    realm.b();
                    RealmQuery query = new RealmQuery<>(realm, SlcData.class);
                    query.a("autoEnable", false);
                    query.a();
                    query.a("autoOpen", true);
                    query.e();
                    query.a("knockOpen", true);
                    query.e();
                    query.a("shakeOpen", true);
                    query.b();

                    if(query.c().size()!=0){
                        Intent intent2 = new Intent(BeaconDetectService.this, LocationDetectService.class);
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

                    Realm realm = Realm.s();
                    realm.b();
                    RealmQuery query = new RealmQuery<>(realm, SlcData.class);
                    query.a("autoEnable", true);
                    query.a();
                    query.a("autoOpen", true);
                    query.e();
                    query.a("knockOpen", true);
                    query.e();
                    query.a("shakeOpen", true);
                    query.b();
                    v results = query.c();
                    deviceNames = "";
                    for (SlcData data : (v<SlcData>) results) {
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
            d0 notificationBuilder = new d0(this, null);
            notificationBuilder.F = notificationViews;
            notification = notificationBuilder.M;
            notification.contentView = notificationBuilder.F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.M.icon = R.mipmap.ic_launcher_alpha;
            } else {
                notificationBuilder.M.icon = R.mipmap.ic_launcher;
            }
            notification = notificationBuilder.a();
        }

        startForeground(1024, notification);
    }

    @Override
    public void a() {
        serviceStarted = true;

        Realm realm = Realm.s();
        realm.b();
        RealmQuery query = new RealmQuery<>(realm, SlcData.class);
        query.a("autoEnable", true);
        query.a();
        query.a("autoOpen", true);
        query.e();
        query.a("knockOpen", true);
        query.e();
        query.a("shakeOpen", true);
        query.b();
        for (SlcData data : (j0<SlcData>) query.c()) {
            Region region = new Region(data.getMac(), data.getMac());
            if (!regions.contains(region)) {
                deviceNames = regions.size() > 0 ? deviceNames + ", " + data.getName() : data.getName();
                regions.add(region);
            }
        }

        Iterator<Region> it = regions.iterator();
        if (!it.hasNext()) {
            stopSelf();
        }

        while (it.hasNext()) {
            Region region = it.next();
            try {
                beaconManager.a(region);
                String s = "******start beacon Monitoring: " + region.b;
                showNotification();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void a(Region region) {
        String beaconStr = region.b + "#########didEnterRegion: " + region.b;
        getApplicationContext();
        String enterText = "DoorKit " + region.b + " 进入beacon范围.";

        Message msg = handler.obtainMessage();
        msg.obj = region.b;
        msg.arg1 = 0;
        msg.sendToTarget();

        stopMonitoring(region.b);
    }

    @Override
    public void b(Region region) {
        String beaconStr = region.b + "#########didExitRegion: " + region.b;
    }

    @Override
    public void a(int i, Region region) {
    }

    public final void stopMonitoring(String mac) {
        Region region = new Region(mac, mac);
        if (regions.contains(region)) {

            String s = "***** removeRegionAndStop the beacon  mac " + mac;
            getApplicationContext();
            String creatText = "DoorKit " + mac + " 关闭Beacon监听";

            String ss = "****** region size: " + regions.size();

            if (beaconManager != null && serviceStarted) {
                try {
                    beaconManager.b(region);
                    regions.remove(region);
                    String sss = "******stop beacon Monitoring: " + region.b;

                    String s2 = "******stop beacon Monitoring: " + region.b;
                } catch (RemoteException e) {
                    String se = "******stop beacon Monitoring error: " + e;

                    e.printStackTrace();
                }

            }

        }
    }
}
