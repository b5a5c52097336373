package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.util.ByteUtils;
import cloud.CloudApiServer;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import dialog.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** All the keys this phone keeps, from the home screen's drawer ("My key"), and deleting one by its swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class AllMyKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home -> drawer -> "My key": the list of the keys this phone keeps. */
    static AllMyKeyActivity myKeys(SlcMainActivity home) {
        LoginTest.openDrawer(home);
        AppRun.tap(home, R.id.rl_my_key);
        AllMyKeyActivity keys = LockMenu.next(home, AllMyKeyActivity.class);
        AppRun.waitFor(() -> keys.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return keys;
    }

    @Test
    public void listsThePhonesKeysAndDeletesOne() {
        LockMenu.ownedLock();
        SlcMainActivity home = AppRun.startHome();
        AllMyKeyActivity keys = myKeys(home);
        View item = keys.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Front door", ((AllMyKeyActivity.KeyListAdapter.KeyHolder) keys.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).item.deviceNameView.getText().toString());

        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) item).smoothOpenRightMenu(0); // the user swipes the row open
        item.computeScroll();
        AppRun.tap((View) find(item, keys.getString(R.string.delete)).getParent());
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton);
        assertNull(ByteUtils.findFirst(MyKey.class, "mac", LockMenu.MAC));
        assertEquals(0, keys.adapter.getItemCount());
    }

    @Test
    public void tappingAKeyShowsItAndFinishCloses() {
        LockMenu.ownedLock();
        AllMyKeyActivity keys = myKeys(AppRun.startHome());
        AppRun.tap(((AllMyKeyActivity.KeyListAdapter.KeyHolder) keys.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).item.getRoot());
        ShowMyKeyInfoActivity info = LockMenu.next(keys, ShowMyKeyInfoActivity.class);
        assertEquals(LockMenu.MAC, info.myKey.getMac());
        AppRun.tap(info, R.id.frag_show_newkey_btn_finish);
        assertTrue(info.isFinishing());
    }
}
