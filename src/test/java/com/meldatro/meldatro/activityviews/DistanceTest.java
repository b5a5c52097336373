package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.devicesettings.DistanceFragment;
import cloud.CloudApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A padlock's unlock distance: the page shows the padlock's setting and writes the one the user picks. */
@RunWith(RobolectricTestRunner.class)
public class DistanceTest {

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

    @Test
    public void unlockDistanceIsReadAndWritten() {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcSettingActivity settings = PsensorCalibrationTest.openPadlockSettings();
        AppRun.tap(settings, R.id.ll_distance_tx);
        AppRun.waitFor(() -> settings.settingsFragment instanceof DistanceFragment
                && ((DistanceFragment) settings.settingsFragment).distance == 6000);
        DistanceFragment distance = (DistanceFragment) settings.settingsFragment;
        assertEquals(View.VISIBLE, distance.binding.ivIcon2.getVisibility());

        AppRun.tap(settings, R.id.ll_distance_near);
        AppRun.waitFor(() -> lock.unlockDistance == 3000);
        assertEquals(3000, lock.unlockDistance);
        assertEquals(View.VISIBLE, distance.binding.ivIcon3.getVisibility());
    }
}
