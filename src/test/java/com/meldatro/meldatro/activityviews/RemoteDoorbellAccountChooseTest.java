package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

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
        device.wifiSsid = "HomeNet"; // its Wi-Fi module joined the home Wi-Fi
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.waitFor(() -> settings.enabled); // the lock's Wi-Fi module is set up
        AppRun.tap(settings, R.id.remote_doorbell_lt);
        AppRun.waitFor(() -> settings.findViewById(R.id.enable_remote_doorbell_lt) != null);
        AppRun.tap(settings, R.id.enable_remote_doorbell_lt);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        RemoteDoorbellAccountChooseActivity choose = LockMenu.next(settings, RemoteDoorbellAccountChooseActivity.class);
        AppRun.waitFor(() -> choose.adapter.getItemCount() > 0);
        assertEquals(1, choose.adapter.getItemCount());

        AppRun.tap(((RemoteDoorbellAccountChooseActivity.AccountViewHolder) choose.binding.keyList.findViewHolderForAdapterPosition(0))
                .binding.layoutItem);
        AppRun.tap(((app.ui.binding.ToolbarBindingImpl) ((app.ui.binding2.KeyListBinding3) choose.binding).headerBinding).finishText); // Finish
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
