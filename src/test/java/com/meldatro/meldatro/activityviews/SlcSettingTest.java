package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.devicesettings.SoundSettingFragment;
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
        settings.findViewById(R.id.sound_molock_lt).performClick();
        AppRun.waitFor(() -> settings.settingsFragment instanceof SoundSettingFragment);
        SoundSettingFragment sound = (SoundSettingFragment) settings.settingsFragment;
        assertTrue(sound.binding.switchFirst.isChecked());
        assertFalse(sound.binding.switchSecond.isChecked());
        sound.binding.layoutSecond.performClick();
        AppRun.waitFor(() -> lock.settingFlags == 0x11 && settings.savedValue == 0x11);
        assertEquals(0x11, lock.settingFlags);
        assertTrue(sound.binding.switchSecond.isChecked());
    }

    static SlcSettingActivity openSettings() {
        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        assertFalse(menu.isFinishing());
        menu.onSettingClick(null);
        SlcSettingActivity settings = LockMenu.next(menu, SlcSettingActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(settings));
        return settings;
    }
}
