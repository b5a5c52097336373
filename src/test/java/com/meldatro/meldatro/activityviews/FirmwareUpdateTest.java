package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firmware update: a newer image published in the cloud is downloaded and written to the lock, which then runs it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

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
    public void newFirmwareIsWrittenToTheLockAfterAFailedDownload() {
        SimulatedLock lock = LockMenu.ownedLock();
        byte[] image = new byte[1000];
        byte[] text = "MELDATRO FW 2.4.0;".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, image, 100, text.length);
        CloudApiServer.publishVersion("oad1.1", "135", "2.4.0", 240, "door sensor fix", image);
        Map<String, byte[]> files = CloudApiServer.get().files;
        String path = files.keySet().iterator().next();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.waitFor(() -> settings.getDeviceVersionInfo() != null);
        AppRun.tap(settings, R.id.firm_update_lt);
        FirmwareUpdateActivity update = LockMenu.next(settings, FirmwareUpdateActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(update) && update.updateButton.isEnabled());

        files.remove(path); // the package is gone from the cloud: the download fails, the lock keeps its firmware
        AppRun.tap(update, R.id.btn_update);
        AppRun.waitFor(() -> !update.updating);
        assertEquals(update.getString(R.string.version_net_failed), update.statusText.getText().toString());
        assertEquals("2.3.1", lock.firmwareVersion);

        files.put(path, image);
        AppRun.tap(update, R.id.btn_update);
        AppRun.waitFor(() -> "2.4.0".equals(lock.firmwareVersion) && !update.updating);
        assertEquals("2.4.0", lock.firmwareVersion);
        assertEquals(update.getString(R.string.firmware_update_success), update.statusText.getText().toString());
        assertEquals(1008, update.progressBar.getProgress());
    }
}
