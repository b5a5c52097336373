package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.devicesettings.SecuritySettingFragment;
import cloud.CloudApiServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alarm contact of a Wi-Fi lock: the contact the cloud keeps is shown and changed. */
@RunWith(RobolectricTestRunner.class)
public class MonitorNotificationManageTest {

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
    public void alarmContactIsShownAndChanged() {
        LockMenu.ownedLock().wifiSsid = "HomeNet"; // its Wi-Fi module joined the home Wi-Fi
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        Map<String, Object> contact = new HashMap<>();
        contact.put("id", 7);
        contact.put("mobileTelNo", "13900000007");
        contact.put("memo", "neighbour");
        CloudApiServer.get().devices.get(LockMenu.MAC).notifier = contact;

        AppRun.waitFor(() -> settings.enabled); // the lock's Wi-Fi module is set up
        AppRun.tap(settings, R.id.security_lt);
        AppRun.waitFor(() -> settings.settingsFragment instanceof SecuritySettingFragment);
        AppRun.tap(settings, R.id.monitor_notification_lt);
        MonitorNotificationManageActivity manage = LockMenu.next(settings, MonitorNotificationManageActivity.class);
        AppRun.waitFor(() -> manage.notifierInfo != null);
        assertEquals("13900000007", manage.binding.mobileInput.getText().toString());

        ((android.widget.EditText) manage.findViewById(R.id.et_phone)).setText("13900000008");
        AppRun.tap(manage, R.id.btn_next);
        AppRun.waitFor(manage::isFinishing);
        Map<String, Object> saved = CloudApiServer.get().devices.get(LockMenu.MAC).notifier;
        assertEquals("13900000008", saved.get("mobileTelNo"));
        assertEquals("7", String.valueOf(saved.get("id")));
        assertTrue(manage.isFinishing());
    }
}
