package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;
import dialog.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Remote doorbell of a Wi-Fi lock: the user chooses the account that gets the doorbell. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDoorbellAccountChooseTest {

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
    public void doorbellAccountIsChosen() {
        SimulatedLock device = LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.waitFor(() -> settings.enabled); // the lock's Wi-Fi module is set up
        settings.findViewById(R.id.remote_doorbell_lt).performClick();
        AppRun.waitFor(() -> settings.findViewById(R.id.enable_remote_doorbell_lt) != null);
        settings.findViewById(R.id.enable_remote_doorbell_lt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        RemoteDoorbellAccountChooseActivity choose = LockMenu.next(settings, RemoteDoorbellAccountChooseActivity.class);
        AppRun.waitFor(() -> choose.adapter.getItemCount() > 0);
        assertEquals(1, choose.adapter.getItemCount());

        ((RemoteDoorbellAccountChooseActivity.AccountViewHolder) choose.binding.keyList.findViewHolderForAdapterPosition(0))
                .binding.layoutItem.performClick();
        choose.titleListener.onSelected();
        AppRun.waitFor(choose::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(choose).getResultCode());
        CloudApiServer.Device lock = CloudApiServer.get().devices.get(LockMenu.MAC);
        assertEquals(CloudApiServer.findUser(LockMenu.PHONE).userId, lock.doorbellUserId);

        // back on the doorbell page the remote doorbell is switched on in the lock's settings
        org.robolectric.Shadows.shadowOf(settings).receiveResult(choose.getIntent(), android.app.Activity.RESULT_OK, null);
        AppRun.waitFor(() -> (device.settingFlags & 0x4000) != 0);
        assertEquals(0x4000, device.settingFlags & 0x4000);
    }
}
