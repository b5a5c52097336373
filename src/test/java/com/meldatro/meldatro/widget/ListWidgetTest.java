package com.meldatro.meldatro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.LockControlTest;

import app.util.Preferences;
import app.widget.DeviceListFactory;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lock and unlock from the home-screen widget: a row's unlock (Option 2) and lock (Option 1) buttons. */
@RunWith(RobolectricTestRunner.class)
public class ListWidgetTest {
    static final String MAC = "C4:4F:33:10:20:32";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
    }

    /** What the widget sends when the user taps a row's button: its item template filled in with the row's extras. */
    static void tap(Application app, int option) {
        Intent intent = new Intent("com.meldatro.net.COLLECTION_VIEW_ACTION");
        intent.setComponent(new ComponentName(app, ListWidgetProvider.class));
        intent.putExtra("Option", option);
        intent.putExtra("DeviceMac", MAC);
        // Android makes a new receiver for each broadcast (Robolectric would reuse one)
        new ListWidgetProvider().onReceive(app, intent);
        AppRun.waitFor(() -> !(Boolean) Preferences.get(app, "isOperating", false));
    }

    @Test
    public void widgetRowUnlocksAndLocksTheLock() {
        SimulatedLock lock = LockControlTest.holdOwnerKeyOf(MAC);
        Application app = RuntimeEnvironment.getApplication();
        DeviceListFactory.loadDevices();
        assertEquals(1, new DeviceListFactory(app).getCount());

        tap(app, 2);
        assertFalse(lock.isLocked());
        tap(app, 1);
        assertTrue(lock.isLocked());
    }
}
