package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The lock's Wi-Fi module: the lock tells its module id over BLE, the cloud registers it, the lock gets the settings. */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceBindTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        LockControlTest.resetStandIns();
    }

    /** The phone is on the Wi-Fi "HomeNet" (as Android reports it). */
    static void onHomeWifi() {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Intent changed = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        changed.putExtra(WifiManager.EXTRA_NETWORK_INFO, ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());
        changed.putExtra(WifiManager.EXTRA_WIFI_INFO, info);
        app.sendBroadcast(changed);
    }

    /** A set-up lock's settings -> remote doorbell (Wi-Fi not set up) -> confirm: the Wi-Fi set-up screen, connected to the lock. */
    static WifiDeviceBindActivity openBind(SlcSettingActivity settings) {
        AppRun.tap(settings, R.id.remote_doorbell_lt);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        WifiDeviceBindActivity bind = LockMenu.next(settings, WifiDeviceBindActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(bind));
        onHomeWifi();
        AppRun.waitFor(() -> "HomeNet".equals(bind.binding.hintView.getText().toString()));
        return bind;
    }

    @Test
    public void theLockJoinsTheHomeWifiAndTheCloudRegistersIt() {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        WifiDeviceBindActivity bind = openBind(settings);
        ((EditText) bind.findViewById(R.id.et_password)).setText("wifi-pass1");
        AppRun.tap(bind, R.id.btn_next);
        AppRun.waitFor(bind::isFinishing);

        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        CloudApiServer.Device device = CloudApiServer.get().devices.get(LockMenu.MAC);
        assertTrue(device.clientId != null && device.imei != null);
        assertEquals(device.clientId, lock.wifiClientId); // the module keeps the whole id the cloud issued

        // right away the network page reads the Wi-Fi the lock joined
        AppRun.tap(settings, R.id.network_lt);
        WifiStatusActivity status = LockMenu.next(settings, WifiStatusActivity.class);
        AppRun.waitFor(() -> status.binding.textView.getText().length() > 0);
        assertEquals("HomeNet", status.binding.textView.getText().toString());
    }

    @Test
    public void aShortWifiPasswordIsRefused() {
        LockMenu.ownedLock();
        WifiDeviceBindActivity bind = openBind(SlcSettingTest.openSettings());
        ((EditText) bind.findViewById(R.id.et_password)).setText("short");
        AppRun.tap(bind, R.id.btn_next);

        assertEquals(bind.getString(R.string.wifi_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(null, CloudApiServer.get().devices.get(LockMenu.MAC).clientId);
    }
}
