package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;

import cloud.CloudApiServer;
import dialog.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A key's detail, opened from the key list: disable its user, follow its openings, delete the user. */
@RunWith(RobolectricTestRunner.class)
public class MolockKeyDetailTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        LockControlTest.resetStandIns();
    }

    static MolockKeyDetailActivity openDetail(SimulatedLock lock) {
        SlcKeyManageActivity keys = SlcKeyManageTest.openKeyList(lock);
        keys.openKeyDetail(keys.adapter.items.get(0), false); // as the list item click does
        MolockKeyDetailActivity detail = LockMenu.next(keys, MolockKeyDetailActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(detail));
        return detail;
    }

    @Test
    public void disablesFollowsAndDeletesAUser() {
        SimulatedLock lock = LockMenu.ownedLock();
        SimulatedLock.Key guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false);
        MolockKeyDetailActivity detail = openDetail(lock);

        detail.lockUserClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        AppRun.waitFor(() -> !guest.enabled);
        assertFalse(guest.enabled);

        detail.followKey(null); // the lock is not yet bound to this phone's key: bind it first
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        AppRun.waitFor(() -> !CloudApiServer.get().followers.isEmpty());
        assertTrue(CloudApiServer.get().followers.values().iterator().next().size() == 1);

        detail.onSecondaryAction();
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        AppRun.waitFor(detail::isFinishing);
        assertNull(lock.getKey(guest.id));
    }
}
