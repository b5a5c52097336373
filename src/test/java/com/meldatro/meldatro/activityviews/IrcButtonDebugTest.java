package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding2.StudyTestBinding;

import cloud.CloudApiServer;
import device.SimulatedWifiDevice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.Map;

/** Learning a new IR button: on the gateway's Wi-Fi the gateway learns it, the user tests it and saves it by name. */
@RunWith(RobolectricTestRunner.class)
public class IrcButtonDebugTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
        net.valroza.SocketManager.instance = null; // connections a previous test left
        SimulatedWifiDevice.reset().gateway = true;
    }

    @Test
    public void aButtonIsLearnedTestedAndSaved() {
        SimulatedWifiDevice gateway = SimulatedWifiDevice.start();
        IrcCustomizeControlActivity remote = IrcCustomizeControlTest.openRemote();
        AppRun.tap(remote, R.id.button_left);
        IrcButtonDebugActivity learn = LockMenu.next(remote, IrcButtonDebugActivity.class);

        // the phone is on another Wi-Fi than the gateway: the user is told to change it, nothing is sent
        WifiInfo other = ShadowWifiInfo.newInstance();
        shadowOf(other).setSSID("OtherNet");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, other).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)));
        AppRun.waitFor(() -> learn.dialogHelper.alertDialog != null && learn.dialogHelper.alertDialog.isShowing());
        assertTrue(learn.dialogHelper.alertDialog.isShowing());
        assertTrue(gateway.received.isEmpty());

        // on the gateway's Wi-Fi the gateway learns the code; the test screen opens with it
        WifiDeviceBindTest.onHomeWifi();
        AppRun.waitFor(learn::isFinishing);
        IrcButtonTestActivity test = LockMenu.next(learn, IrcButtonTestActivity.class);
        AppRun.tap(test, R.id.btn_test);
        AppRun.waitFor(() -> test.testReady);
        assertTrue(test.testReady);

        // saving: an empty name is not taken; "Mute" is kept by the gateway and stored under the remote
        View saveText = ((ToolbarBindingImpl) ((StudyTestBinding) test.binding).headerBinding).finishText; // the header's "Save"
        AppRun.tap(saveText);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertFalse(test.saving);
        AppRun.tap(saveText);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.input_view)).setText("Mute");
        AppRun.tap(save.findViewById(R.id.confirm_btn));
        AppRun.waitFor(test::isFinishing);
        List<Map<String, Object>> buttons = CloudApiServer.get().ircCommands.get(IrcCustomizeControlTest.IRC);
        assertEquals(3, buttons.size());
        assertEquals("Mute", buttons.get(2).get("commandName"));
        assertEquals("11223344", String.valueOf(buttons.get(2).get("commandData")).toUpperCase());
        assertEquals(3, gateway.received.size()); // learn, test (80), save (68)
        assertEquals(80, gateway.received.get(1)[22]);
        assertEquals(68, gateway.received.get(2)[22]);
    }

    @Test
    public void aLearningTheUserGivesUpOnIsStoppedAtTheGateway() {
        SimulatedWifiDevice gateway = SimulatedWifiDevice.start();
        gateway.learns = false; // no button is pressed at the gateway
        IrcCustomizeControlActivity remote = IrcCustomizeControlTest.openRemote();
        AppRun.tap(remote, R.id.button_left);
        IrcButtonDebugActivity learn = LockMenu.next(remote, IrcButtonDebugActivity.class);
        WifiDeviceBindTest.onHomeWifi();
        AppRun.waitFor(() -> gateway.received.size() == 1);

        learn.dialogHelper.loadingDialog.onBackPressed(); // the user gives up: back on the "sending" dialog
        AppRun.waitFor(() -> afterFirst(gateway).length() == 2 * 33);
        assertTrue(learn.isFinishing());
        // sent from two threads, in either order: the learning packet with sequence 25 (stop) and command 118
        String sent = afterFirst(gateway);
        String learning = sent.startsWith("6F017623") ? sent.substring(8) : sent.substring(0, 58);
        assertTrue(sent, sent.startsWith("6F017623") || sent.endsWith("6F017623"));
        assertTrue(sent, learning.startsWith("6F2380") && learning.substring(42, 46).equals("0019"));
    }

    static String afterFirst(SimulatedWifiDevice gateway) {
        StringBuilder out = new StringBuilder();
        synchronized (gateway.received) {
            for (byte[] frame : gateway.received.subList(Math.min(1, gateway.received.size()), gateway.received.size())) {
                out.append(app.util.ByteUtils.toHexString(frame).toUpperCase());
            }
        }
        return out.toString();
    }
}
