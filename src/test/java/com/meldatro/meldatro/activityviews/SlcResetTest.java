package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Factory reset from the settings: the lock is asked, the cloud forgets the device, the phone its key. */
@RunWith(RobolectricTestRunner.class)
public class SlcResetTest {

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
    public void factoryResetRemovesTheKeyAndTheCloudBinding() {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.reset_lt);
        SlcResetActivity reset = LockMenu.next(settings, SlcResetActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(reset));
        assertTrue(CloudApiServer.get().devices.containsKey(LockMenu.MAC));

        AppRun.tap(reset, R.id.reset_btn);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> ByteUtils.findKeyByMac(LockMenu.MAC) == null);
        assertNull(ByteUtils.findFirst(MyKey.class, "mac", LockMenu.MAC));
        assertFalse(CloudApiServer.get().devices.containsKey(LockMenu.MAC));
        assertNull(lock.findKey(LockMenu.KEY)); // the lock itself forgot the phone's key
    }
}
