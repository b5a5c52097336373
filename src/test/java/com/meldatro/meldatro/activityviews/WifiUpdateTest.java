package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's Wi-Fi module firmware: the settings' firmware row opens its screen, which asks the cloud for a newer one. */
@RunWith(RobolectricTestRunner.class)
public class WifiUpdateTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        LockControlTest.resetStandIns();
    }

    @Test
    public void aWifiLocksFirmwareIsCheckedForTheWifiModule() {
        SimulatedLock lock = LockMenu.ownedLock();
        lock.firmwareVersion = "K1.0-B2.3-W1.2";
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.waitFor(() -> settings.getDeviceVersionInfo() != null);
        AppRun.tap(settings, R.id.firm_update_lt);
        WifiUpdateActivity update = LockMenu.next(settings, WifiUpdateActivity.class);
        String upToDate = update.getString(R.string.version_up_to_date);
        AppRun.waitFor(() -> upToDate.equals(update.presenter.checkingText.get()));
        assertEquals(upToDate, update.presenter.checkingText.get());

        // a newer module firmware is published: checking again shows it, ready to update
        CloudApiServer.publishVersion("kernel-ble-wifi", String.valueOf(SimulatedLock.MODEL_SMART_LOCK & 0xFF), "1.3.0", 2,
                "Wi-Fi fixes", new byte[2048]);
        AppRun.tap(update.binding.updateBtn);
        AppRun.waitFor(() -> update.updateReady);
        assertTrue(update.updateReady);
    }
}
