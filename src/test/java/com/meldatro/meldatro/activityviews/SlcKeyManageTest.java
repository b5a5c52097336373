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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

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
            AppRun.tap(menu, R.id.tv_key_manager);
            SlcKeyManageActivity keys = LockMenu.next(menu, SlcKeyManageActivity.class);
            AppRun.waitFor(() -> LockMenu.connected(keys));
            AppRun.waitFor(() -> {
                if (!keys.loadingKeys && !keys.refreshLayout.isRefreshing() && keys.adapter.items.size() + 1 < lock.getKeys().size()) {
                    pull(keys.refreshLayout);
                }
                return keys.currentKey != null && !keys.loadingKeys && !keys.refreshLayout.isRefreshing()
                        && keys.adapter.items.size() + 1 == lock.getKeys().size(); // and no further read started
            });
            if (attempt == 2 || keys.currentKey != null && !keys.loadingKeys) {
                return keys;
            }
            keys.finish();
        }
    }

    /** The user pulls the list down and lets go: the refresh layout's own gesture. */
    static void pull(android.view.View layout) {
        float slop = android.view.ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 10 + slop * 2, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 10, 10 + slop * 5, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 10, 10 + slop * 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The key list's '+', then the row of this id in the bottom sheet it shows. */
    static void addKeyRow(SlcKeyManageActivity keys, int rowId) {
        AppRun.tap(keys, R.id.icon_view);
        for (android.support.v4.app.Fragment f : keys.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseBottomDialog) {
                AppRun.tap(f.getView().findViewById(rowId));
            }
        }
    }

    /** The user swipes the list's row open and taps its Delete. */
    static void swipeDelete(SlcKeyManageActivity keys, int position) {
        SwipeMenuLayout row = (SwipeMenuLayout) keys.binding.deviceRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        AppRun.tap((android.view.View) find(row, keys.getString(R.string.delete)).getParent());
    }

    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheLocksKeysAndDeletesOne() {
        SimulatedLock lock = LockMenu.ownedLock();
        int guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false).id;
        SlcKeyManageActivity keys = openKeyList(lock);
        assertEquals("owner", keys.currentKey.name);
        assertEquals(1, keys.adapter.items.size());

        swipeDelete(keys, 0);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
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

        swipeDelete(keys, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.tap(confirm.findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> texts = new ArrayList<>();
        AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(keys.getString(R.string.error_default)));
        assertEquals(1, keys.adapter.items.size());
    }
}
