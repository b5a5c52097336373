package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding2.StudyTestBinding;
import cloud.CloudApiServer;
import device.SimulatedWifiDevice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gateway (device list type 5): its IR set-up guide, choosing the appliance, naming the remote, learning a button. */
@RunWith(RobolectricTestRunner.class)
public class GatewayControlTest {
    static final String GATEWAY = "00124B0001A2B3C5";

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
    public void theGatewaysRemoteIsSetUpNamedAndLearnsAButton() {
        SlcMainActivity home = AppRun.startHome();
        String userId = DeviceListTest.login(home, "13800000062");
        CloudApiServer.bindDevice(userId, GATEWAY, "Gateway", 128, 5, "0001", "Mine", true);
        DeviceListFragment list = DeviceListTest.listOf(home);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1 && !list.refreshLayout.isRefreshing());
        AppRun.tap(DeviceListTest.item(list, 0).container);
        Intent next = shadowOf(home).getNextStartedActivity();
        GatewayControlActivity gateway = Robolectric.buildActivity(GatewayControlActivity.class, next).setup().get();

        AppRun.waitFor(() -> gateway.getIntent().hasExtra("extras_irc_id")); // the cloud names the remote that joined it
        AppRun.tap(gateway.binding.actionText);
        IRCInitActivity guide = LockMenu.next(gateway, IRCInitActivity.class);
        List<String> steps = new ArrayList<>();
        AppRun.texts(guide.binding.viewPager, steps); // each page shows its step
        assertEquals(Arrays.asList(guide.getString(R.string.irc_init_step1), guide.getString(R.string.irc_init_step2)), steps);
        AppRun.tap(guide, R.id.next_btn);
        AppRun.tap(guide, R.id.next_btn);
        SelectHomeApplicationsActivity select = LockMenu.next(guide, SelectHomeApplicationsActivity.class);
        AppRun.waitFor(() -> select.binding.contentList.findViewHolderForAdapterPosition(5) != null);
        AppRun.tap(((app.adapter.DeviceTypeAdapter2.DeviceTypeViewHolder) select.binding.contentList.findViewHolderForAdapterPosition(5)).deviceLayout);
        SetIrcNameActivity name = LockMenu.next(select, SetIrcNameActivity.class);

        AppRun.tap(name, R.id.finish_save_btn);
        assertEquals(name.getString(R.string.plz_input_name), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) name.findViewById(R.id.device_name_editor)).setText("Living room TV");
        AppRun.tap(name, R.id.finish_save_btn);
        AppRun.waitFor(name::isFinishing);
        assertEquals("Gateway", CloudApiServer.get().devices.get(GATEWAY).name); // the remote is a device of its own

        // learning its first button: on the gateway's Wi-Fi the learning command reaches the gateway
        SimulatedWifiDevice device = SimulatedWifiDevice.start();
        IrcButtonDebugActivity learn = LockMenu.next(name, IrcButtonDebugActivity.class);
        WifiDeviceBindTest.onHomeWifi();
        AppRun.waitFor(() -> !device.received.isEmpty());
        assertEquals(117, device.received.get(0)[2]); // learn (117) a code (0x23)

        // tested and saved as "Power": the remote, listed at home, shows it
        AppRun.waitFor(learn::isFinishing);
        IrcButtonTestActivity test = LockMenu.next(learn, IrcButtonTestActivity.class);
        AppRun.tap(test, R.id.btn_test);
        AppRun.waitFor(() -> test.testReady);
        AppRun.tap(((ToolbarBindingImpl) ((StudyTestBinding) test.binding).headerBinding).finishText); // the header's "Save"
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.input_view)).setText("Power");
        AppRun.tap(save.findViewById(R.id.confirm_btn));
        AppRun.waitFor(test::isFinishing);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> list.adapter.getItemCount() == 2 && !list.refreshLayout.isRefreshing());
        assertEquals("Living room TV", DeviceListTest.item(list, 1).nameText.getText().toString());
        AppRun.tap(DeviceListTest.item(list, 1).container);
        IrcCustomizeControlActivity remote = Robolectric.buildActivity(IrcCustomizeControlActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppRun.waitFor(() -> remote.adapter.getItemCount() == 1);
        assertEquals("Power", IrcCustomizeControlTest.holder(remote, 0).commandNameText.getText().toString());
    }
}
