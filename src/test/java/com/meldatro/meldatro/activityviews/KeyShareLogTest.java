package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviewmodels.ShareKeyHistoryActivity;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.net.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.adapter.ShareLogAdapter;
import app.util.ByteUtils;
import cloud.CloudApiServer;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shared-key log of a lock: the state of each share, its details and history, deleting it; receiving by access code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyShareLogTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** Shares a usage key named "Plumber" from the log's add menu; returns the share's id. */
    static String shareUsageKey(KeyShareLogActivity log) {
        log.openUsageKeyPage();
        SlcShareUsageKeyActivity share = Robolectric.buildActivity(SlcShareUsageKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        ShareKeyTest.drain(share);
        share.binding.etInput.setText("Plumber");
        share.shareKey(share.binding.etInput);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        return shadowOf(share).getNextStartedActivity().getStringExtra("KEY_ID");
    }

    static String rowText(KeyShareLogActivity log) {
        List<String> texts = new ArrayList<>();
        AppRun.texts(log.binding.swipeRecyclerView.getChildAt(0), texts);
        return texts.toString();
    }

    @Test
    public void aShareIsFollowedInTheLogAndADeletedShareIsRefusedWhenReceived() throws Exception {
        KeyShareLogActivity log = ShareKeyTest.openShareLog(ShareKeyTest.holdLock("13900000021"));
        String keyId = shareUsageKey(log);
        String code = (String) CloudApiServer.get().shareKeys.get(keyId).get("access_code");
        RecyclerView list = log.binding.swipeRecyclerView;
        AppRun.waitFor(() -> list.getChildCount() == 1 && rowText(log).contains(log.getString(R.string.not_acquired)));
        assertTrue(rowText(log), rowText(log).contains("Plumber"));

        // the friend takes the key: a refresh (share_key/status) shows it acquired
        CloudApiServer.get().shareKeys.get(keyId).put("status", "ACQUIRED");
        log.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> rowText(log).contains(log.getString(R.string.acquired)));
        assertTrue(rowText(log), rowText(log).contains(log.getString(R.string.acquired)));

        // the item opens the share's details, and from there its history (dev/sKeyHistoryMessage)
        ((ShareLogAdapter.ShareLogViewHolder) list.findViewHolderForAdapterPosition(0)).binding.getRoot().performClick();
        Intent detail = shadowOf(log).getNextStartedActivity();
        assertEquals(ShowSharedKeyInfoActivity.class.getName(), detail.getComponent().getClassName());
        ShowSharedKeyInfoActivity info = Robolectric.buildActivity(ShowSharedKeyInfoActivity.class, detail).setup().get();
        info.onClick(info.findViewById(R.id.btn_history));
        Intent history = shadowOf(info).getNextStartedActivity();
        ShareKeyHistoryActivity historyScreen = Robolectric.buildActivity(ShareKeyHistoryActivity.class, history).setup().get();
        AppRun.waitFor(() -> !historyScreen.refreshLayout.isRefreshing());
        assertEquals(ShareKeyTest.MAC, history.getStringExtra("DeviceMac"));

        // swipe the row, delete: share_key/hasFingerPrint, the question, share_key/delete
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        clickText(row, log.getString(R.string.delete));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        AppRun.waitFor(() -> ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId) == null);
        assertNull(ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId));
        assertFalse(CloudApiServer.get().shareKeys.containsKey(keyId));

        // the friend enters the deleted share's access code: refused
        AccessCodeGetNewKeyActivity receive = Robolectric.buildActivity(AccessCodeGetNewKeyActivity.class).setup().get();
        receive.codeInput.setText(code);
        receive.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> "the key does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the key does not exist", ShadowToast.getTextOfLatestToast());
    }

    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            ((View) view.getParent()).performClick();
            return;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            clickText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
    }
}
