package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.ErrorPassword;
import com.meldatro.net.R;

import app.devicesettings.SoundSettingFragment;
import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's settings: the screen reads the lock's setting flags and writes the one the user switches. */
@RunWith(RobolectricTestRunner.class)
public class SlcSettingTest {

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
    public void settingsReadAndWriteAFlagOnTheLock() {
        SimulatedLock lock = LockMenu.ownedLock();
        lock.settingFlags = 0x10;
        SlcSettingActivity settings = openSettings();
        AppRun.waitFor(() -> settings.savedValue == 0x10);
        assertEquals(0x10, settings.savedValue);

        // the user opens the sound page: the doorbell switch shows the lock's flag; he turns on the door sound
        AppRun.tap(settings, R.id.sound_molock_lt);
        AppRun.waitFor(() -> settings.settingsFragment instanceof SoundSettingFragment);
        SoundSettingFragment sound = (SoundSettingFragment) settings.settingsFragment;
        assertTrue(sound.binding.switchFirst.isChecked());
        assertFalse(sound.binding.switchSecond.isChecked());
        AppRun.tap(settings, R.id.effect_lt);
        AppRun.waitFor(() -> lock.settingFlags == 0x11 && settings.savedValue == 0x11);
        assertEquals(0x11, lock.settingFlags);
        assertTrue(sound.binding.switchSecond.isChecked());
    }

    @Test
    public void wrongAdminPasswordKeepsTheMenuShut() {
        LockMenu.ownedLock();
        SlcDeviceControlActivity control = LockMenu.openControl();
        AppRun.tap(control, R.id.tv_setting);
        SlcSettingMainActivity menu = LockMenu.next(control, SlcSettingMainActivity.class);
        PasswordAuthenticationActivity auth = LockMenu.next(menu, PasswordAuthenticationActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(auth));
        ((android.widget.EditText) auth.findViewById(R.id.password_entry)).setText("000000"); // six digits confirm it
        String refused = auth.getString(R.string.error_psw);
        AppRun.waitFor(() -> refused.equals(auth.authenticator.placeholderText.get()));
        assertEquals(refused, auth.authenticator.placeholderText.get());
        assertNotNull(ByteUtils.findFirst(ErrorPassword.class, "mac", LockMenu.MAC)); // the failed attempt is counted
        assertFalse(auth.isFinishing());
    }

    static SlcSettingActivity openSettings() {
        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        assertFalse(menu.isFinishing());
        AppRun.tap(menu, R.id.tv_setting);
        SlcSettingActivity settings = LockMenu.next(menu, SlcSettingActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(settings));
        return settings;
    }
}
