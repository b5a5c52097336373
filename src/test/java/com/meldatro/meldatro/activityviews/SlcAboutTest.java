package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About the lock: its versions are read from the lock; the user renames it (an empty name is refused). */
@RunWith(RobolectricTestRunner.class)
public class SlcAboutTest {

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
    public void aboutShowsTheLockVersionAndRenamesIt() {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.about_dev_lt);
        SlcAboutActivity about = LockMenu.next(settings, SlcAboutActivity.class);
        AppRun.waitFor(() -> about.deviceName != null);
        assertEquals(lock.firmwareVersion, about.binding.subtitleView.getText().toString());

        AppRun.tap(about, R.id.rename_tv);
        UpdateDeviceNameActivity rename = LockMenu.next(about, UpdateDeviceNameActivity.class);
        AppRun.tap(rename, R.id.finish_save_btn);
        assertEquals(rename.getString(R.string.plz_input_name), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) rename.findViewById(R.id.device_name_editor)).setText("Back door");
        AppRun.tap(rename, R.id.finish_save_btn);
        assertEquals("Back door", ByteUtils.findKeyByMac(LockMenu.MAC).getDeviceName());
        assertEquals(true, rename.isFinishing());
    }
}
