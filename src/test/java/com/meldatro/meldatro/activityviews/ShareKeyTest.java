package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.device.control.ScanKeyTest;
import app.ui.binding2.DeviceItemBinding;
import cloud.CloudApiServer;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import io.realm.Realm;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a time or usage key of a lock the user holds, and the friend receiving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareKeyTest {

    static final String MAC = "AA:BB:CC:DD:EE:02";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** The user holds the lock: the owner added this phone's key and the user scans its QR; returns the home screen. */
    static SlcMainActivity holdLock(String phone) throws Exception {
        SimulatedLock.add(MAC, "Back door");
        CloudApiServer.get().phoneKeys.put("87654321", new String[]{"00112233445566778899AABBCCDDEEFF", "FFEEDDCCBBAA99887766554433221100"});
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, phone, "secret1");
        ScanKeyTest.scan(main, "{\"lockType\":1,\"installType\":0,\"deviceType\":1,\"deviceModel\":135,\"deviceName\":\"Back door\","
                + "\"macAddr\":\"" + MAC + "\",\"keyName\":\"Ann\",\"accessCode\":\"87654321\",\"phoneKeyId\":256,\"newToken\":0}");
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ShowMyKeyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    /** The user taps the lock in the device list and, on its control screen, the shared-keys button. */
    static KeyShareLogActivity openShareLog(SlcMainActivity main) {
        SlcDeviceControlActivity screen = openControl(main);
        AppRun.tap(screen, com.meldatro.net.R.id.tv_share_key);
        return Robolectric.buildActivity(KeyShareLogActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The user taps the lock in the device list: its control screen. */
    static SlcDeviceControlActivity openControl(SlcMainActivity main) {
        RecyclerView list = find(ScanKeyTest.deviceList(main).getView(), RecyclerView.class);
        AppRun.waitFor(() -> list.getChildCount() > 0);
        DeviceItemBinding item = DataBindingUtil.getBinding(list.getChildAt(0));
        AppRun.tap(item.container);
        Intent control = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SlcDeviceControlActivity.class, control).setup().get();
    }

    /** Drops the Bluetooth permission requests the screen starts with. */
    static void drain(android.app.Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTimeKeyIsSharedFromAHeldLockAndAnEndBeforeTheStartIsRefused() throws Exception {
        SlcMainActivity main = holdLock("13900000011");
        KeyShareLogActivity log = openShareLog(main);
        KeyShareLogTest.tapAddOption(log, R.id.ll_start_key);
        SlcShareTimeKeyActivity share = Robolectric.buildActivity(SlcShareTimeKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        drain(share);
        // an end time before the start is refused
        AppRun.tap(share, R.id.end_time_container);
        pick(-1, 12, 0);
        assertEquals(share.getString(R.string.end_time_set_error), ShadowToast.getTextOfLatestToast());
        // the end picker opens again: in three days at 18:30; then the start: tomorrow at 09:15
        pick(3, 18, 30);
        AppRun.tap(share, R.id.timeContainer);
        pick(1, 9, 15);

        ((EditText) share.findViewById(R.id.key_name)).setText("Cleaner");
        AppRun.tap(share, R.id.btn_next);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent qr = shadowOf(share).getNextStartedActivity();
        assertEquals(ShowWeChatQrActivity.class.getName(), qr.getComponent().getClassName());
        String url = qr.getStringExtra("WECHAT_URL_CODE");
        Robolectric.buildActivity(ShowWeChatQrActivity.class, qr).setup();

        Map<String, Object> shared = CloudApiServer.get().shareKeys.get(qr.getStringExtra("KEY_ID"));
        assertEquals("Cleaner", shared.get("key_name"));
        assertEquals("TIME_TYPE", shared.get("share_key_type"));
        assertEquals(55, url.length());
        assertEquals(MAC, shared.get("device_mac"));
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTimeInMillis(((Number) shared.get("end")).longValue());
        assertEquals("18:30", String.format("%02d:%02d", end.get(11), end.get(12)));
    }

    /** The user picks a date days from today in the open date picker, then the time of day. */
    static void pick(int days, int hour, int minute) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(day.get(1), day.get(2), day.get(5));
        AppRun.tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        AppRun.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aUsageKeyIsSharedWithItsCountAndAnEmptyKeyNameIsRefused() throws Exception {
        SlcMainActivity main = holdLock("13900000012");
        KeyShareLogActivity log = openShareLog(main);
        KeyShareLogTest.tapAddOption(log, R.id.ll_times_key);
        SlcShareUsageKeyActivity share = Robolectric.buildActivity(SlcShareUsageKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        drain(share);
        EditText name = (EditText) share.findViewById(R.id.key_name);
        name.setText("");
        AppRun.tap(share, R.id.btn_share_key);
        assertEquals(share.getString(R.string.plz_give_friend_key_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, CloudApiServer.get().shareKeys.size());

        name.setText("Plumber");
        NumberPicker uses = (NumberPicker) share.findViewById(R.id.number_picker);
        for (int i = 0; i < 100 && uses.getValue() < 3; i++) {
            uses.scrollBy(0, -uses.getHeight() / 10); // the user scrolls the wheel up to 3
        }
        AppRun.tap(share, R.id.btn_share_key);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent qr = shadowOf(share).getNextStartedActivity();
        assertEquals(ShowWeChatQrActivity.class.getName(), qr.getComponent().getClassName());
        Map<String, Object> shared = CloudApiServer.get().shareKeys.get(qr.getStringExtra("KEY_ID"));
        assertEquals("Plumber", shared.get("key_name"));
        assertEquals(3, ((Number) shared.get("usage_count")).intValue());
    }

    @Test
    public void aWeeklyRepeatKeyIsSharedForTheDaysPicked() throws Exception {
        KeyShareLogActivity log = openShareLog(holdLock("13900000013"));
        KeyShareLogTest.tapAddOption(log, R.id.ll_repeat_key);
        SlcShareTimeKeyActivity share = Robolectric.buildActivity(SlcShareTimeKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        drain(share);
        AppRun.tap(share, R.id.repeatContainer);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1; // picked at the start
        int[] days = {R.id.sunday_item, R.id.monday_item, R.id.tuesday_item, R.id.wednesday_item,
                R.id.thursday_item, R.id.friday_item, R.id.saturday_item};
        AppRun.tap(share, days[(today + 1) % 7]);
        AppRun.tap(share, R.id.btn_next);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Map<String, Object> shared = CloudApiServer.get().shareKeys.get(shadowOf(share).getNextStartedActivity().getStringExtra("KEY_ID"));
        assertEquals("REPEAT_TYPE", shared.get("share_key_type"));
        assertEquals(today == 6 ? "[0,6]" : "[" + today + "," + (today + 1) + "]", shared.get("repeat"));
    }
}
