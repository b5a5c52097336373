package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Wi-Fi lock's panel-password menu: the monitor password is set on the lock and removed again. */
@RunWith(RobolectricTestRunner.class)
public class PanelPwdManageTest {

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
    public void monitorPasswordIsSetAndRemoved() {
        SimulatedLock lock = LockMenu.ownedLock();
        PanelPwdManageActivity manage = open();
        assertFalse(manage.binding.monitorSwitch.isChecked());

        AppRun.tap(manage, R.id.password_monitor_lt);
        enterTwice(LockMenu.next(manage, SetPasswordActivity.class), "135790");
        assertEquals("135790", lock.monitorPassword);
        shadowOf(manage).receiveResult(new Intent(manage, SetPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(manage.binding.monitorSwitch.isChecked());

        AppRun.tap(manage, R.id.password_monitor_lt);
        AppRun.waitFor(() -> lock.monitorPassword.isEmpty() && !manage.binding.monitorSwitch.isChecked());
        assertFalse(manage.binding.monitorSwitch.isChecked());
    }

    /** Settings -> keypad password row: the Wi-Fi lock's panel-password menu, connected. */
    static PanelPwdManageActivity open() {
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.panel_password_lt);
        AppRun.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        PanelPwdManageActivity manage = LockMenu.next(settings, PanelPwdManageActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(manage));
        return manage;
    }

    /** Types the new password twice on the set-password screen and waits until the lock took it. */
    static void enterTwice(SetPasswordActivity set, String password) {
        AppRun.waitFor(() -> LockMenu.connected(set));
        for (int i = 0; i < 2; i++) {
            ((android.widget.EditText) set.findViewById(R.id.password_entry)).setText(password);
            AppRun.tap(set, R.id.btn_confirm);
        }
        AppRun.waitFor(set::isFinishing);
    }
}
