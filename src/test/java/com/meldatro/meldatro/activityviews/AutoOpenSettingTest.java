package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.autoopen.LocationDetectService;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.net.R;

import app.util.ByteUtils;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Configuring auto-open for a lock: the setting screen the control screen opens (openDeviceSettings). */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenSettingTest {
    static final String MAC = "C4:4F:33:10:20:51";
    Application app;
    SlcData data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MyKey key = new MyKey();
        key.setMac(MAC);
        key.setKeyName("Owner");
        key.setDeviceName("Front door");
        key.setKeyData("owner-phone-key1".getBytes());
        key.setType(1);
        data = new SlcData(MAC);
        data.setName("Front door");
        data.setDeviceModel(0x87);
        data.setDeviceType(7);
        data.setProfile(3);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(key);
        realm.insertOrUpdate(data);
        realm.commitTransaction();
    }

    ActivityController<AutoOpenSettingActivity> open() {
        DeviceInfo info = new DeviceInfo("Front door", "", MAC, false, false);
        Intent intent = ByteUtils.createDeviceIntent(app, AutoOpenSettingActivity.class, info);
        return Robolectric.buildActivity(AutoOpenSettingActivity.class, intent).setup();
    }

    /** The user switches auto-open on and confirms the notice. */
    static void switchOn(AutoOpenSettingActivity screen) {
        AppRun.tap(screen, R.id.switch_btn);
        AppRun.tap(screen.dialogHelper.alertDialog.findViewById(R.id.confirm_btn));
    }

    @Test
    public void withoutLocationPermissionTheSwitchGoesBackOff() {
        AutoOpenSettingActivity screen = open().get();
        switchOn(screen);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(screen.binding.switchView.isChecked());
    }

    @Test
    public void lockWithAKnownPlaceGetsItsHomeWifiAndIsWatchedByLocationOnceTheScreenCloses() {
        SlcData stored = Realm.getDefaultInstance().where(SlcData.class).equalTo("mac", MAC).findFirst();
        Realm.getDefaultInstance().beginTransaction();
        stored.setLatitude(31.23);
        stored.setLongitude(121.47);
        Realm.getDefaultInstance().commitTransaction();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<AutoOpenSettingActivity> controller = open();
        switchOn(controller.get());
        assertTrue(controller.get().autoOpen);

        // the user chooses the home Wi-Fi among the networks the phone sees
        android.net.wifi.ScanResult home = new android.net.wifi.ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = "a0:b1:c2:d3:e4:f5";
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE))
                .setScanResults(java.util.Collections.singletonList(home));
        AppRun.tap(controller.get(), R.id.tv_wifi);
        AutOpenWifiActivity wifi = Robolectric.buildActivity(AutOpenWifiActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        AppRun.waitFor(() -> wifi.binding.recyclerView.getChildCount() == 1);
        AppRun.tap(wifi.binding.recyclerView.getChildAt(0));
        AppRun.tap(wifi, R.id.next_btn);
        assertEquals("a0:b1:c2:d3:e4:f5", Realm.getDefaultInstance().where(com.meldatro.meldatro.db.model.AutoWifi.class)
                .equalTo("mac", MAC).findFirst().getWifi_name());
        controller.pause();
        assertTrue(Realm.getDefaultInstance().where(SlcData.class).equalTo("mac", MAC).findFirst().isAutoOpen());
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !LocationDetectService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService(); // AMap's own location service comes first
        }
        assertEquals("ADD", service.getStringExtra("COMMAND_TYPE"));
        LocationDetectService location = Robolectric.buildService(LocationDetectService.class, service).create().startCommand(0, 1).get();
        assertTrue(location.monitoredDevices.containsKey(MAC));
    }
}
