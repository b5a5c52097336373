package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.autoopen.BeaconDetectService;
import com.meldatro.meldatro.autoopen.LocationDetectService;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.net.R;

import app.autoopen.BeaconAutoOpenTest;
import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.altbeacon.beacon.BeaconManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Configuring auto-open for a lock: control screen -> open modes -> Auto open, located by the phone's own provider. */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenSettingTest {
    Application app;
    SimulatedLock lock;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockControlTest.resetStandIns();
        BeaconManager.instance = null;
        lock = LockMenu.ownedLock();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Home -> the lock's control screen -> its open modes -> Auto open. */
    static ActivityController<AutoOpenSettingActivity> open() {
        MoreOpenSettingActivity modes = MoreOpenSettingTest.openModes();
        AppRun.tap(modes, R.id.auto_open_lt);
        return Robolectric.buildActivity(AutoOpenSettingActivity.class, shadowOf(modes).getNextStartedActivity()).setup();
    }

    /** The user switches auto-open on and confirms the notice. */
    static void switchOn(AutoOpenSettingActivity screen) {
        AppRun.tap(screen, R.id.switch_btn);
        AppRun.tap(screen.dialogHelper.alertDialog.findViewById(R.id.confirm_btn));
    }

    /** The phone's network location provider reports that it is here. */
    void moveTo(double lat, double lon) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next start of that service the app asked for (the others it started meanwhile are passed over). */
    Intent nextStart(Class<?> service) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void withoutLocationPermissionTheSwitchGoesBackOff() {
        AutoOpenSettingActivity screen = open().get();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        switchOn(screen);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(screen.binding.switchView.isChecked());
    }

    @Test
    public void switchedOnAtTheDoorTheLockOpensWhenThePhoneComesHomeFromAway() {
        moveTo(31.2300, 121.4700); // at the door
        ActivityController<AutoOpenSettingActivity> controller = open();
        switchOn(controller.get());
        assertTrue(controller.get().autoOpen);
        SlcData stored = ByteUtils.findFirst(SlcData.class, "mac", LockMenu.MAC);
        assertEquals(31.23, stored.getLatitude(), 1e-9);

        // the user chooses the home Wi-Fi among the networks the phone sees
        android.net.wifi.ScanResult home = new android.net.wifi.ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = BeaconAutoOpenTest.HOME_BSSID;
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE))
                .setScanResults(java.util.Collections.singletonList(home));
        AppRun.tap(controller.get(), R.id.tv_wifi);
        AutOpenWifiActivity wifi = LockMenu.next(controller.get(), AutOpenWifiActivity.class);
        AppRun.waitFor(() -> wifi.binding.recyclerView.getChildCount() == 1);
        AppRun.tap(wifi.binding.recyclerView.getChildAt(0));
        AppRun.tap(wifi, R.id.next_btn);
        controller.pause();
        LocationDetectService watch = Robolectric.buildService(LocationDetectService.class,
                nextStart(LocationDetectService.class)).create().startCommand(0, 1).get();
        assertTrue(watch.monitoredDevices.containsKey(LockMenu.MAC));

        moveTo(31.30, 121.60); // about 15 km away
        assertTrue(stored.isOpportunity());
        moveTo(31.2305, 121.4705); // back, 70 m from the door: the beacon watch starts
        assertNotNull(nextStart(BeaconDetectService.class));
        BeaconAutoOpenTest.joinWifi(BeaconAutoOpenTest.HOME_BSSID); // and so does the home Wi-Fi
        BeaconDetectService beacon = Robolectric.buildService(BeaconDetectService.class,
                nextStart(BeaconDetectService.class)).create().startCommand(0, 1).get();
        AppRun.waitFor(() -> beacon.serviceStarted);
        BeaconManager.getInstanceForApplication(app).beaconAppeared(LockMenu.MAC);
        AppRun.waitFor(() -> !lock.isLocked());
        assertFalse(lock.isLocked());
    }
}
