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

/** Adding a key fob (Mokey): key list -> '+' -> key fob -> the fobs nearby -> name -> key on the lock and the fob. */
@RunWith(RobolectricTestRunner.class)
public class MokeyAddKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** The name screen for the key fob found nearby, once it is connected to the lock and the fob. */
    static MokeyAddKeyActivity openAddKey(SimulatedLock lock) {
        SimulatedLock.add("C8:FD:19:00:00:44", "Mokey").setModel((byte) 0x44);
        SlcKeyManageActivity keys = SlcKeyManageTest.openKeyList(lock);
        SlcKeyManageTest.addKeyRow(keys, R.id.ll_mokey);
        MokeyScanActivity scan = LockMenu.next(keys, MokeyScanActivity.class);
        AppRun.waitFor(() -> scan.adapter.getItemCount() > 0);
        AppRun.tap(scan.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);

        MokeyAddKeyActivity add = LockMenu.next(scan, MokeyAddKeyActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(add) && add.connection2.getConnectStatus() == 2);
        ((android.widget.EditText) add.findViewById(R.id.key_name_editor)).setText("Fob");
        return add;
    }

    @Test
    public void addsAKeyFobNearby() {
        SimulatedLock lock = LockMenu.ownedLock();
        MokeyAddKeyActivity add = openAddKey(lock);
        AppRun.tap(add, R.id.next_btn);
        AppRun.waitFor(() -> add.binding.flipper.getDisplayedChild() == 1);
        assertEquals(1, add.binding.flipper.getDisplayedChild());
        assertEquals("Fob", lock.getKey(add.keyAddPayload.flags).name);
    }

    @Test
    public void aLockThatRefusesTheKeyIsReportedAndTheNameStays() {
        SimulatedLock lock = LockMenu.ownedLock();
        MokeyAddKeyActivity add = openAddKey(lock);
        lock.frozen = true;
        AppRun.tap(add, R.id.next_btn);
        AppRun.waitFor(() -> false);
        java.util.List<String> texts = new java.util.ArrayList<>();
        AppRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(add.getString(R.string.error_lock_freeze)));
        assertEquals(0, add.binding.flipper.getDisplayedChild());
    }
}
