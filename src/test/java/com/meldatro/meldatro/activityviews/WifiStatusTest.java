package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding2.WifiStatusBinding;

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi lock's network page: the lock's network is read, and the network test runs on the lock. */
@RunWith(RobolectricTestRunner.class)
public class WifiStatusTest {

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
    public void networkIsShownAndTested() {
        LockMenu.ownedLock().wifiSsid = "HomeNet"; // its Wi-Fi module joined the home Wi-Fi
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.network_lt);
        WifiStatusActivity status = LockMenu.next(settings, WifiStatusActivity.class);
        AppRun.waitFor(() -> status.binding.textView.getText().length() > 0);
        assertEquals("HomeNet", status.binding.textView.getText().toString());

        AppRun.tap(((ToolbarBindingImpl) ((WifiStatusBinding) status.binding).headerBinding).finishText); // the header's "Test network"
        AppRun.waitFor(() -> status.binding.leftIconView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, status.binding.leftIconView.getVisibility());
        assertFalse(status.progressDialog.isShowing());
    }
}
