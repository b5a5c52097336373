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
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.net.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.adapter.ShareLogAdapter;
import app.device.control.ScanKeyTest;
import app.util.ByteUtils;
import cloud.CloudApiServer;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import io.realm.Realm;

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
        AppRun.waitFor(() -> log.dialogHelper.alertDialog != null && log.dialogHelper.alertDialog.isShowing());
        log.dialogHelper.alertDialog.confirmButton.performClick();
        AppRun.waitFor(() -> ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId) == null);
        assertNull(ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId));
        assertFalse(CloudApiServer.get().shareKeys.containsKey(keyId));

        // a second share deleted from its detail screen (the title bar's delete)
        String second = shareUsageKey(log);
        AppRun.waitFor(() -> list.getChildCount() == 1);
        ((ShareLogAdapter.ShareLogViewHolder) list.findViewHolderForAdapterPosition(0)).binding.getRoot().performClick();
        ShowSharedKeyInfoActivity info2 = Robolectric.buildActivity(ShowSharedKeyInfoActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        info2.onSecondaryAction();
        AppRun.waitFor(() -> info2.dialogHelper.alertDialog != null && info2.dialogHelper.alertDialog.isShowing());
        info2.dialogHelper.alertDialog.confirmButton.performClick();
        AppRun.waitFor(info2::isFinishing);
        assertTrue(info2.isFinishing());
        assertFalse(CloudApiServer.get().shareKeys.containsKey(second));

        // the friend enters the deleted share's access code: refused
        AccessCodeGetNewKeyActivity receive = Robolectric.buildActivity(AccessCodeGetNewKeyActivity.class).setup().get();
        receive.codeInput.setText(code);
        receive.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> "the key does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the key does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneTimePasswordIsSharedAndShownUsedOnceTheLockReportsIt() {
        String mac = "AA:BB:CC:DD:EE:07";
        LockControlTest.holdOwnerKeyOf(mac); // a lock of type 7, whose keypad one-time passwords the phone has read
        OneTimePwd pwd = new OneTimePwd();
        pwd.setMac(mac);
        pwd.setPwd("40572913");
        pwd.setStatus("NOT_USED");
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().insert(pwd);
        Realm.getDefaultInstance().commitTransaction();
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, "13900000022", "secret1");
        KeyShareLogActivity log = ShareKeyTest.openShareLog(main);
        ShareKeyTest.drain(log);

        log.onAddKeyClick(log.binding.iconView);
        AppRun.waitFor(() -> log.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        log.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.ll_one_time_pwd).performClick();
        log.dialogHelper.alertDialog.confirmButton.performClick();
        Intent shown = shadowOf(log).getNextStartedActivity();
        assertEquals(ShowSharePwdActivity.class.getName(), shown.getComponent().getClassName());
        ShowSharePwdActivity show = Robolectric.buildActivity(ShowSharePwdActivity.class, shown).setup().get();
        assertEquals("40572913", show.binding.labelView.getText().toString());
        AppRun.waitFor(() -> log.binding.swipeRecyclerView.getChildCount() == 1 && !log.refreshLayout.isRefreshing());
        assertTrue(rowText(log), rowText(log).contains("40572913") && rowText(log).contains(log.getString(R.string.no_use)));

        // the lock reported the password used (dev/queryShareBoardKey)
        CloudApiServer.Device device = new CloudApiServer.Device();
        device.mac = mac;
        CloudApiServer.get().devices.putIfAbsent(mac, device);
        CloudApiServer.get().devices.get(mac).usedBoardKeys.add("40572913");
        log.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> rowText(log).contains(log.getString(R.string.used)));
        assertTrue(rowText(log), rowText(log).contains(log.getString(R.string.used)));
    }

    @Test
    public void anAccessCodeKeyInAnotherTimeZoneIsSentToAnAppAndAWeChatQrIsSentAndSaved() throws Exception {
        KeyShareLogActivity log = ShareKeyTest.openShareLog(ShareKeyTest.holdLock("13900000023"));
        // the app-key share (access code)
        log.shareType = 2222;
        log.openTimeKeyPage();
        SlcShareTimeKeyActivity share = Robolectric.buildActivity(SlcShareTimeKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        ShareKeyTest.drain(share);
        share.onTimeZoneClick(share.binding.timeZoneText);
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        ActivitySelectTimeZone zones = Robolectric.buildActivity(ActivitySelectTimeZone.class, pick).setup().get();
        zones.binding.searchInput.setText("tokyo");
        assertEquals(java.util.Arrays.asList("Asia/Tokyo"), zones.shownIds);
        zones.binding.resultList.performItemClick(null, 0, 0);
        shadowOf(share).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        share.binding.keyNameInput.setText("Cleaner");
        share.onNextClick(share.binding.keyNameInput);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent info = shadowOf(share).getNextStartedActivity();
        assertEquals(ShowAccessCodeInfoActivity.class.getName(), info.getComponent().getClassName());
        Map<String, Object> shared = CloudApiServer.get().shareKeys.get(info.getStringExtra("KEY_ID"));
        assertEquals("Asia/Tokyo", shared.get("timezone"));
        ShowAccessCodeInfoActivity codeScreen = Robolectric.buildActivity(ShowAccessCodeInfoActivity.class, info).setup().get();
        assertEquals(shared.get("access_code"), codeScreen.binding.tvAccessCode.getText().toString());
        codeScreen.onShareCodeInfo(null);
        Intent send = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains((String) shared.get("access_code")));
        codeScreen.onClick(codeScreen.findViewById(R.id.btn_history));
        assertEquals(ShareKeyTest.MAC, shadowOf(codeScreen).getNextStartedActivity().getStringExtra("DeviceMac"));

        // a WeChat QR key: sent to a messaging app, then saved to the gallery
        shadowOf(log.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(log.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), filter);
        log.shareType = 1111;
        shareUsageKey(log);
        Intent qr = shadowOf(log).getNextStartedActivity();
        ShowWeChatQrActivity qrScreen = Robolectric.buildActivity(ShowWeChatQrActivity.class, qr).setup().get();
        qrScreen.findViewById(R.id.btn_share_code).performClick();
        AppRun.waitFor(() -> qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        RecyclerView targets = qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.rv_share);
        AppRun.waitFor(() -> targets.getChildCount() == 2);
        targets.getChildAt(0).performClick();
        Intent sent = shadowOf(qrScreen).getNextStartedActivity();
        assertEquals("com.whatsapp.ContactPicker", sent.getComponent().getClassName());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        shadowOf(qrScreen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        targets.getChildAt(1).performClick();
        assertEquals(qrScreen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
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
