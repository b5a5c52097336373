package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Door-sensor calibration of a padlock: the user goes through the steps, the lock calibrates. */
@RunWith(RobolectricTestRunner.class)
public class PsensorCalibrationTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
        LockMenu.model = SimulatedLock.MODEL_PADLOCK;
    }

    @After
    public void smartLockAgain() {
        LockMenu.model = SimulatedLock.MODEL_SMART_LOCK;
    }

    /** Home -> the padlock (its own control screen) -> menu -> admin password -> settings, connected. */
    static SlcSettingActivity openPadlockSettings() {
        PadlockControlActivity control = LockMenu.openControl(PadlockControlActivity.class);
        AppRun.tap(control, R.id.tv_setting);
        SlcSettingMainActivity menu = LockMenu.authenticate(control, SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        AppRun.tap(menu, R.id.tv_setting);
        SlcSettingActivity settings = LockMenu.next(menu, SlcSettingActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(settings));
        return settings;
    }

    @Test
    public void lockCalibratesItsDoorSensor() {
        LockMenu.ownedLock();
        SlcSettingActivity settings = openPadlockSettings();
        AppRun.tap(settings, R.id.calibration_lt);
        PsensorCalibrationActivity calibration = LockMenu.next(settings, PsensorCalibrationActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(calibration));
        AppRun.tap(calibration, R.id.next_btn);
        AppRun.tap(calibration, R.id.next_btn);
        assertEquals(2, calibration.step);

        AppRun.tap(calibration, R.id.next_btn); // the lock calibrates
        AppRun.waitFor(() -> calibration.step == 3);
        assertEquals(calibration.getString(R.string.psensor_calibration_tips4), calibration.binding.tvTitle.getText().toString());
        AppRun.tap(calibration, R.id.next_btn);
        assertTrue(calibration.isFinishing());
    }
}
