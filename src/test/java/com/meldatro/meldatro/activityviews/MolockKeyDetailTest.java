package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    static MolockKeyDetailActivity openDetail(SimulatedLock lock) {
        SlcKeyManageActivity keys = SlcKeyManageTest.openKeyList(lock);
        AppRun.tap(((app.adapter.KeyListAdapter.KeyHolder) keys.binding.deviceRecyclerView.findViewHolderForAdapterPosition(0)).binding.getRoot()); // the guest's row
        MolockKeyDetailActivity detail = LockMenu.next(keys, MolockKeyDetailActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(detail));
        return detail;
    }

    @Test
    public void disablesFollowsAndDeletesAUser() {
        SimulatedLock lock = LockMenu.ownedLock();
        SimulatedLock.Key guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false);
        MolockKeyDetailActivity detail = openDetail(lock);

        AppRun.tap(detail, R.id.fl_disabled);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> !guest.enabled);
        assertFalse(guest.enabled);

        AppRun.tap(detail, R.id.rl_follow); // the lock is not yet bound to this phone's key: bind it first
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> !CloudApiServer.get().followers.isEmpty());
        assertTrue(CloudApiServer.get().followers.values().iterator().next().size() == 1);

        AppRun.tap(((app.ui.binding2.FollowerListBinding) detail.binding).headerBinding.backImage); // the title bar's delete
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(detail::isFinishing);
        assertNull(lock.getKey(guest.id));
    }
}
