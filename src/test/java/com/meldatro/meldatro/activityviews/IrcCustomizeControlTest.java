package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.adapter.IrcCommandAdapter;
import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The IR remote (device list type 6): its learned buttons are listed, sent, renamed and deleted through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class IrcCustomizeControlTest {
    static final String IRC = "00124B0001A2B3C4";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
    }

    static Map<String, Object> button(int id, String name) {
        Map<String, Object> b = new HashMap<>();
        b.put("commandId", id);
        b.put("commandName", name);
        b.put("commandData", "A1B2");
        return b;
    }

    /** Home -> the remote in the device list: its screen, with the cloud's buttons listed. */
    static IrcCustomizeControlActivity openRemote() {
        SlcMainActivity home = AppRun.startHome();
        String userId = DeviceListTest.login(home, "13800000061");
        CloudApiServer.bindDevice(userId, IRC, "TV remote", 128, 6, "0001", "Mine", true);
        CloudApiServer.get().devices.get(IRC).gateway = GatewayControlTest.GATEWAY; // the gateway it joined
        List<Map<String, Object>> buttons = new ArrayList<>();
        buttons.add(button(901, "Power"));
        buttons.add(button(902, "Volume+"));
        CloudApiServer.get().ircCommands.put(IRC, buttons);
        DeviceListFragment list = DeviceListTest.listOf(home);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1 && !list.refreshLayout.isRefreshing());
        AppRun.tap(DeviceListTest.item(list, 0).container);
        Intent next = shadowOf(home).getNextStartedActivity();
        IrcCustomizeControlActivity remote = Robolectric.buildActivity(IrcCustomizeControlActivity.class, next).setup().get();
        AppRun.waitFor(() -> remote.adapter.getItemCount() == 2 && remote.ircInfo != null);
        return remote;
    }

    static IrcCommandAdapter.CommandViewHolder holder(IrcCustomizeControlActivity remote, int position) {
        return (IrcCommandAdapter.CommandViewHolder) remote.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void buttonsAreSentRenamedAndDeleted() {
        IrcCustomizeControlActivity remote = openRemote();
        assertEquals("Volume+", holder(remote, 1).commandNameText.getText().toString());

        // a tap sends the button through the cloud to the gateway
        AppRun.tap(holder(remote, 0).commandButton);
        AppRun.waitFor(() -> !CloudApiServer.get().ircSent.isEmpty());
        assertEquals(IRC + "|901", CloudApiServer.get().ircSent.get(0));

        // edit: pick "Power", rename it ("" is not taken), then delete it
        AppRun.tap(remote, R.id.button_right);
        AppRun.waitFor(() -> holder(remote, 0) != null && holder(remote, 0).checkBox.getVisibility() == android.view.View.VISIBLE);
        AppRun.tap(holder(remote, 0).commandButton);
        AppRun.tap(remote, R.id.button_right);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.tap(remote, R.id.button_right);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_view)).setText("TV on");
        AppRun.tap(rename.findViewById(R.id.confirm_btn));
        List<Map<String, Object>> cloud = CloudApiServer.get().ircCommands.get(IRC);
        AppRun.waitFor(() -> "TV on".equals(cloud.get(0).get("commandName")));
        assertEquals("TV on", cloud.get(0).get("commandName"));
        AppRun.waitFor(() -> holder(remote, 0) != null && "TV on".equals(holder(remote, 0).commandNameText.getText().toString()));
        assertEquals("TV on", holder(remote, 0).commandNameText.getText().toString());

        AppRun.tap(remote, R.id.button_left);
        AppRun.waitFor(() -> cloud.size() == 1 && remote.adapter.getItemCount() == 1);
        assertEquals("Volume+", cloud.get(0).get("commandName"));
        assertEquals(1, remote.adapter.getItemCount());
    }
}
