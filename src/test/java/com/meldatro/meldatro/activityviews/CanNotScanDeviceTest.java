package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.ui.binding.ToolbarBindingImpl;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan finds no lock: the header's help button asks which kind of lock it is and shows its help page. */
@RunWith(RobolectricTestRunner.class)
public class CanNotScanDeviceTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        LockControlTest.resetStandIns();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
    }

    @Test
    public void helpForALockTheScanDoesNotFind() {
        SlcMainActivity main = AppRun.startHome();
        SlcDeviceListActivity scan = DeviceSetupTest.scanFor(main, 1); // Smart door lock mini
        AppRun.waitFor(() -> !scan.isScanning());
        assertEquals(0, scan.adapter.getItemCount());

        AppRun.tap(((ToolbarBindingImpl) ((app.ui.binding2.DeviceListBinding4) scan.binding).headerBinding).backImage); // help
        CanNotScanDeviceSelectActivity kind = DeviceSetupTest.next(scan, CanNotScanDeviceSelectActivity.class);
        AppRun.tap(kind, R.id.btn_mini);
        CanNotScanDeviceHelpActivity help = DeviceSetupTest.next(kind, CanNotScanDeviceHelpActivity.class);
        assertEquals(2, help.deviceType);
        assertNotNull(help.findViewById(android.R.id.content));
    }
}
