package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lock's push notifications: the user's subscriptions are read, one is switched off, the history cleared. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    @Test
    public void subscriptionIsSwitchedOffAndHistoryCleared() {
        LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.ll_notification);
        NotificationSettingActivity notify = LockMenu.next(settings, NotificationSettingActivity.class);
        AppRun.waitFor(() -> notify.binding.wifiSwitch.isChecked());
        assertTrue(notify.binding.wifiSwitch.isChecked());
        Map<String, Object> flags = CloudApiServer.get().sysSubscribes.values().iterator().next();

        AppRun.tap(notify, R.id.ll_electricity);
        AppRun.waitFor(() -> Boolean.FALSE.equals(flags.get("lowBattery")));
        assertEquals(false, flags.get("lowBattery"));
        assertFalse(notify.binding.wifiSwitch.isChecked());

        assertFalse(CloudApiServer.get().devices.get(LockMenu.MAC).events.isEmpty());
        AppRun.tap(notify, R.id.ll_clear);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> notify.getString(R.string.cleared).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CloudApiServer.get().devices.get(LockMenu.MAC).events.isEmpty());
    }
}
