package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Open modes of a v3 smart lock: control screen -> MoreOpenSettingActivity (hold-open, auto-open, fingerprint). */
@RunWith(RobolectricTestRunner.class)
public class MoreOpenSettingTest {
    SimulatedLock lock;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        CloudApiServer.reset();
        SimulatedLock.reset();
        lock = LockMenu.ownedLock();
    }

    /** Home -> the lock's control screen -> its open-mode button: the screen once it has read the lock. */
    static MoreOpenSettingActivity openModes() {
        SlcDeviceControlActivity control = LockMenu.openControl();
        AppRun.tap(control, R.id.tv_open_mode);
        MoreOpenSettingActivity modes = LockMenu.next(control, MoreOpenSettingActivity.class);
        AppRun.waitFor(() -> app.ble.command.TaskQueue.busy == 1 && app.ble.command.TaskQueue.queue.isEmpty()); // status and fingerprints read
        return modes;
    }

    @Test
    public void holdOpenIsSwitchedOnTheLockAndTheOtherModesOpenTheirScreens() {
        MoreOpenSettingActivity modes = openModes();
        assertTrue(modes.binding.holdOpenSwitch.isEnabled());
        assertFalse(modes.binding.holdOpenSwitch.isChecked());

        AppRun.tap(modes, R.id.holdopen_lt);
        AppRun.waitFor(() -> lock.holdOpen);
        assertTrue(lock.holdOpen);

        AppRun.tap(modes, R.id.auto_open_lt);
        assertEquals(AutoOpenSettingActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());

        AppRun.tap(modes, R.id.fingerprint_lt); // no fingerprint yet: straight to enrolling one
        Intent enroll = shadowOf(modes).getNextStartedActivity();
        assertEquals(AddMolockFingerKeyActivity.class.getName(), enroll.getComponent().getClassName());
        assertEquals(0, enroll.getShortExtra("EXTRA_FINGER_INFO_CODE", (short) -1));
    }

    @Test
    public void aRecordedFingerprintIsClearedOnTheLockBeforeEnrollingAnother() {
        lock.findKey(LockMenu.KEY).fingerprints = 1;
        MoreOpenSettingActivity modes = openModes();
        assertEquals(1, modes.fingerMask);
        AppRun.tap(modes, R.id.fingerprint_lt);
        AppRun.tap(modes.dialogHelper.alertDialog.findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> lock.findKey(LockMenu.KEY).fingerprints == 0);
        assertEquals(0, lock.findKey(LockMenu.KEY).fingerprints);
        assertEquals(AddMolockFingerKeyActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockWithoutHoldOpenOnlyExplainsWhy() {
        lock.holdOpenFunction = false;
        MoreOpenSettingActivity modes = openModes();
        assertFalse(modes.binding.holdOpenSwitch.isEnabled());
        AppRun.tap(modes, R.id.holdopen_lt);
        assertTrue(modes.dialogHelper.alertDialog.isShowing());
        assertFalse(modes.binding.holdOpenSwitch.isChecked());
        assertFalse(lock.holdOpen);
    }
}
