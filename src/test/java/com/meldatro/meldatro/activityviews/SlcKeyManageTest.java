package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;

import cloud.CloudApiServer;
import com.meldatro.net.R;

import java.util.ArrayList;
import java.util.List;
import dialog.AlertDialog;
import dialog.BaseBottomDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The keys on a lock, read from the lock over BLE from the lock menu, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SlcKeyManageTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    static SlcKeyManageActivity openKeyList(SimulatedLock lock) {
        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        // the list is read when the user pulls it; a read that stalls (another BLE task on the link) is left by
        // going back to the menu and opening the list again, as a user would
        for (int attempt = 0; ; attempt++) {
            menu.onKeyManageClick(null);
            SlcKeyManageActivity keys = LockMenu.next(menu, SlcKeyManageActivity.class);
            AppRun.waitFor(() -> LockMenu.connected(keys));
            AppRun.waitFor(() -> {
                if (!keys.loadingKeys && keys.adapter.items.size() + 1 < lock.getKeys().size()) {
                    keys.onRefresh(null);
                }
                return keys.currentKey != null && !keys.loadingKeys && keys.adapter.items.size() + 1 == lock.getKeys().size();
            });
            if (attempt == 2 || keys.currentKey != null && !keys.loadingKeys) {
                return keys;
            }
            keys.finish();
        }
    }

    /** The key list's '+' bottom sheet, with the row clicked. */
    static void addKeyRow(SlcKeyManageActivity keys, int rowId) {
        keys.onAddKeyClick(null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : keys.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseBottomDialog) {
                f.getView().findViewById(rowId).performClick();
            }
        }
    }

    @Test
    public void listsTheLocksKeysAndDeletesOne() {
        SimulatedLock lock = LockMenu.ownedLock();
        int guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false).id;
        SlcKeyManageActivity keys = openKeyList(lock);
        assertEquals("owner", keys.currentKey.name);
        assertEquals(1, keys.adapter.items.size());

        SlcKeyManageActivity.confirmDeleteKey(keys, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        AppRun.waitFor(() -> lock.getKey(guest) == null && keys.adapter.items.isEmpty());
        assertNull(lock.getKey(guest));
        assertEquals(0, keys.adapter.items.size());
    }

    @Test
    public void aKeyAlreadyDeletedOnTheLockStaysListedWithAWarning() {
        SimulatedLock lock = LockMenu.ownedLock();
        int guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false).id;
        SlcKeyManageActivity keys = openKeyList(lock);
        lock.removeKey(guest); // deleted meanwhile from another phone

        SlcKeyManageActivity.confirmDeleteKey(keys, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.confirmButton.performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> texts = new ArrayList<>();
        AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(keys.getString(R.string.error_default)));
        assertEquals(1, keys.adapter.items.size());
    }
}
