package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import net.valroza.packet.TimeRule;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A key's temporary fingerprints, read from the lock from the key's detail, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class TempFingerPrintTest {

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
    public void listsAndDeletesATemporaryFingerprint() {
        SimulatedLock lock = LockMenu.ownedLock();
        SimulatedLock.Key guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false);
        SimulatedLock.Key temp = lock.addTempFingerprint(guest.id, "Cleaner");
        MolockKeyDetailActivity detail = MolockKeyDetailTest.openDetail(lock);
        AppRun.tap(detail, R.id.ll_temp_finger);
        TempFingerPrintActivity list = LockMenu.next(detail, TempFingerPrintActivity.class);
        AppRun.waitFor(() -> list.adapter.getItemCount() > 0);
        assertEquals("Cleaner", ((TimeRule) list.adapter.getItem(0)).name.trim());

        AppRun.tap(list.binding.tempKeyFingerprintList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fl_delete));
        AppRun.waitFor(() -> list.adapter.getItemCount() == 0);
        assertNull(lock.getKey(temp.id));
        assertEquals(0, list.adapter.getItemCount());
    }
}
