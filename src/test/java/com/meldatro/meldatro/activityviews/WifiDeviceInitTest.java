package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.moduleswitch.ui.SwInitActivity;
import com.meldatro.net.R;

import cloud.CloudApiServer;
import device.SimulatedWifiDevice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a Wi-Fi switch: the guide, handing it the home Wi-Fi, the device registering over its socket, naming it. */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceInitTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
        net.valroza.SocketManager.instance = null; // connections a previous test left
        SimulatedWifiDevice.reset();
    }

    /** The phone is on the device's Wi-Fi: Android reports the device as the Wi-Fi's gateway. */
    static void onDeviceWifi() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = SimulatedWifiDevice.gatewayAddress();
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiDeviceBindTest.onHomeWifi();
    }

    @Test
    public void aNewSwitchJoinsTheHomeWifiAndIsNamed() {
        SimulatedWifiDevice device = SimulatedWifiDevice.reset();
        SlcMainActivity home = AppRun.startHome();
        LockMenu.login(home);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        CategoryChooseActivity choose = Robolectric.buildActivity(CategoryChooseActivity.class,
                new Intent(home, CategoryChooseActivity.class).putExtra("extras_type", 1)).setup().get();
        java.util.ArrayList<View> switchRow = new java.util.ArrayList<>(); // the category rows (not this area) have no id: found by text
        choose.getWindow().getDecorView().findViewsWithText(switchRow, "Switch", View.FIND_VIEWS_WITH_TEXT);
        AppRun.tap(switchRow.get(0));
        WifiDeviceInitActivity guide = LockMenu.next(choose, WifiDeviceInitActivity.class);
        for (int i = 0; i < guide.pagerAdapter.layoutIds.length; i++) {
            AppRun.tap(guide, R.id.next_btn);
        }
        WifiSetupActivity setup = LockMenu.next(guide, WifiSetupActivity.class);
        onDeviceWifi();
        AppRun.waitFor(() -> "HomeNet".equals(setup.statusView.wifiName.get()));

        // a Wi-Fi password shorter than 8 is refused; then the device takes the settings and registers
        EditText password = (EditText) setup.findViewById(R.id.et_password);
        password.setText("short");
        AppRun.tap(setup, R.id.btn_next);
        assertEquals(setup.getString(R.string.wifi_password_incorrect), ShadowToast.getTextOfLatestToast());
        password.setText("home-pass1");
        AppRun.tap(setup, R.id.btn_next);
        AppRun.waitFor(setup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals("HomeNet", device.ssid);
        assertEquals("home-pass1", device.password);
        CloudApiServer.Device registered = CloudApiServer.get().devices.get("A4:CF:12:B3:C4:D5");
        assertEquals(registered.clientId, device.clientId);

        // naming: an empty name is refused; the name is saved and the user becomes the switch's admin
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(setup).getResultIntent());
        SwInitActivity name = LockMenu.next(guide, SwInitActivity.class);
        AppRun.tap(name, R.id.finish_save_btn);
        assertEquals(name.getString(R.string.plz_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.device_name_editor)).setText("Hall light");
        AppRun.tap(name, R.id.finish_save_btn);
        AppRun.waitFor(name::isFinishing);
        assertEquals("Hall light", registered.name);
        assertEquals(CloudApiServer.findUser(LockMenu.PHONE).userId, registered.adminUserId);
        shadowOf(guide).receiveResult(new Intent(guide, SwInitActivity.class), shadowOf(name).getResultCode(), null);
        java.util.List<String> shown = new java.util.ArrayList<>();
        AppRun.texts(LockMenu.next(guide, WifiDeviceInitCompletedActivity.class).getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("The device is ready to use")); // a switch, not a lock
    }
}
