package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.net.R;

import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Keypad passwords: the owner sets the keypad password on the lock, then turns one-time passwords on and off. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPanelSettingTest {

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
    public void keypadPasswordIsSetAndOneTimePasswordsAreMadeAndRemoved() {
        SimulatedLock lock = LockMenu.ownedLock();
        int keyId = ByteUtils.findKeyByMac(LockMenu.MAC).getKey_id();
        PanelPwdManageActivity manage = PanelPwdManageTest.open();
        AppRun.tap(manage, R.id.panel_password_lt);
        PasswordPanelSettingActivity panel = LockMenu.next(manage, PasswordPanelSettingActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(panel));
        assertFalse(panel.binding.pwdSwitch.isChecked());

        AppRun.tap(panel, R.id.enable_panel_pwd_lt);
        PanelPwdManageTest.enterTwice(LockMenu.next(panel, SetPasswordActivity.class), "246810");
        assertEquals("246810", lock.commonPasswords.get(0));
        shadowOf(panel).receiveResult(new Intent(panel, SetPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(panel.binding.pwdSwitch.isChecked());

        AppRun.tap(panel, R.id.enable_one_time_pwd_lt);
        AppRun.waitFor(() -> ByteUtils.findOneTimePwds(LockMenu.MAC).size() == 10);
        assertEquals(keyId, lock.oneTimeKeyId);
        assertEquals(lock.oneTimePasswords.get(0), ((OneTimePwd) ByteUtils.findOneTimePwds(LockMenu.MAC).get(0)).getPwd());
        assertTrue(panel.binding.oneTimePwdSwitch.isChecked());

        AppRun.tap(panel, R.id.enable_one_time_pwd_lt);
        AppRun.waitFor(() -> lock.oneTimeKeyId == 0 && ByteUtils.findOneTimePwds(LockMenu.MAC).isEmpty());
        assertFalse(panel.binding.oneTimePwdSwitch.isChecked());

        AppRun.tap(panel, R.id.enable_panel_pwd_lt); // the keypad password off: gone from the lock
        AppRun.waitFor(() -> lock.commonPasswords.isEmpty());
        assertFalse(panel.binding.pwdSwitch.isChecked());
    }
}
