package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertFalse;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's system log, read from the lock over BLE and listed. */
@RunWith(RobolectricTestRunner.class)
public class SlcSystemLogTest {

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
    public void systemLogListsTheLocksRecords() {
        LockMenu.ownedLock().addEvent(1);
        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        AppRun.tap(menu, com.meldatro.net.R.id.tv_logs);
        SlcSystemLogActivity log = LockMenu.next(menu, SlcSystemLogActivity.class);
        AppRun.waitFor(() -> !(log.adapter.logItems.size() == 0) && log.adapter.dividersEnabled);
        assertFalse(log.adapter.logItems.size() == 0);
    }
}
