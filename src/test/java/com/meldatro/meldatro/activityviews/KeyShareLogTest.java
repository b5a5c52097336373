package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

    /** Taps the log's '+' and, in the menu it opens, the row of this id. */
    static void tapAddOption(KeyShareLogActivity log, int row) {
        AppRun.tap(log, R.id.icon_view);
        AppRun.waitFor(() -> log.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        AppRun.tap(log.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(row));
    }

    /** Shares a usage key named "Plumber" from the log's add menu; returns the share's id. */
    static String shareUsageKey(KeyShareLogActivity log) {
        tapAddOption(log, R.id.ll_times_key);
        SlcShareUsageKeyActivity share = Robolectric.buildActivity(SlcShareUsageKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        ShareKeyTest.drain(share);
        ((EditText) share.findViewById(R.id.key_name)).setText("Plumber");
        AppRun.tap(share, R.id.btn_share_key);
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
        SlcMainActivity main = ShareKeyTest.holdLock("13900000021");
        KeyShareLogActivity log = ShareKeyTest.openShareLog(main);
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
        AppRun.tap(((ShareLogAdapter.ShareLogViewHolder) list.findViewHolderForAdapterPosition(0)).binding.getRoot());
        Intent detail = shadowOf(log).getNextStartedActivity();
        assertEquals(ShowSharedKeyInfoActivity.class.getName(), detail.getComponent().getClassName());
        ShowSharedKeyInfoActivity info = Robolectric.buildActivity(ShowSharedKeyInfoActivity.class, detail).setup().get();
        AppRun.tap(info, R.id.btn_history);
        Intent history = shadowOf(info).getNextStartedActivity();
        ShareKeyHistoryActivity historyScreen = Robolectric.buildActivity(ShareKeyHistoryActivity.class, history).setup().get();
        AppRun.waitFor(() -> !historyScreen.refreshLayout.isRefreshing());
        assertEquals(ShareKeyTest.MAC, history.getStringExtra("DeviceMac"));

        // swipe the row, delete: share_key/hasFingerPrint, the question, share_key/delete
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        tapText(row, log.getString(R.string.delete));
        AppRun.waitFor(() -> log.dialogHelper.alertDialog != null && log.dialogHelper.alertDialog.isShowing());
        AppRun.tap(log.dialogHelper.alertDialog.confirmButton);
        AppRun.waitFor(() -> ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId) == null);
        assertNull(ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId));
        assertFalse(CloudApiServer.get().shareKeys.containsKey(keyId));

        // a second share deleted from its detail screen (the title bar's delete)
        String second = shareUsageKey(log);
        AppRun.waitFor(() -> list.getChildCount() == 1);
        AppRun.tap(((ShareLogAdapter.ShareLogViewHolder) list.findViewHolderForAdapterPosition(0)).binding.getRoot());
        ShowSharedKeyInfoActivity info2 = Robolectric.buildActivity(ShowSharedKeyInfoActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        AppRun.tap(((app.ui.binding2.ShareKeyBinding2) info2.binding).headerBinding.backImage); // the title bar's delete
        AppRun.waitFor(() -> info2.dialogHelper.alertDialog != null && info2.dialogHelper.alertDialog.isShowing());
        AppRun.tap(info2.dialogHelper.alertDialog.confirmButton);
        AppRun.waitFor(info2::isFinishing);
        assertTrue(info2.isFinishing());
        assertFalse(CloudApiServer.get().shareKeys.containsKey(second));

        // the friend enters the deleted share's access code: refused
        AccessCodeGetNewKeyTest.enter(AccessCodeGetNewKeyTest.open(main), code);
        assertEquals("the key does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneTimePasswordIsSharedAndShownUsedOnceTheLockReportsIt() {
        String mac = "AA:BB:CC:DD:EE:07";
        LockControlTest.holdOwnerKeyOf(mac); // a lock of type 7, whose keypad one-time passwords the phone has read
        storeOneTimePwd(mac, "NOT_USED");
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, "13900000022", "secret1");
        KeyShareLogActivity log = ShareKeyTest.openShareLog(main);
        ShareKeyTest.drain(log);

        tapAddOption(log, R.id.ll_one_time_pwd);
        AppRun.tap(log.dialogHelper.alertDialog.confirmButton);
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

    /** A password shared before, which the lock has reported used since: the first refresh on opening shows it used. */
    @Test
    public void aSharedOneTimePasswordIsShownUsedOnOpening() {
        String mac = "AA:BB:CC:DD:EE:07";
        LockControlTest.holdOwnerKeyOf(mac);
        storeOneTimePwd(mac, "SHARED");
        CloudApiServer.Device device = new CloudApiServer.Device();
        device.mac = mac;
        CloudApiServer.get().devices.putIfAbsent(mac, device);
        CloudApiServer.get().devices.get(mac).usedBoardKeys.add("40572913");
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, "13900000022", "secret1");
        KeyShareLogActivity log = ShareKeyTest.openShareLog(main);
        AppRun.waitFor(() -> rowText(log).contains(log.getString(R.string.used)));
        assertTrue(rowText(log), rowText(log).contains(log.getString(R.string.used)));
    }

    @Test
    public void anAccessCodeKeyInAnotherTimeZoneIsSentToAnAppAndAWeChatQrIsSentAndSaved() throws Exception {
        KeyShareLogActivity log = ShareKeyTest.openShareLog(ShareKeyTest.holdLock("13900000023"));
        // the app-key share (access code): the first commit has no view that picks it, so the log is set to it
        log.shareType = 2222;
        tapAddOption(log, R.id.ll_start_key);
        SlcShareTimeKeyActivity share = Robolectric.buildActivity(SlcShareTimeKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        ShareKeyTest.drain(share);
        AppRun.tap(share, R.id.selected_time_zone);
        Intent pick = shadowOf(share).getNextStartedActivity();
        ActivitySelectTimeZone zones = Robolectric.buildActivity(ActivitySelectTimeZone.class, pick).setup().get();
        ((EditText) zones.findViewById(R.id.time_zone_key_word)).setText("tokyo");
        assertEquals(java.util.Arrays.asList("Asia/Tokyo"), zones.shownIds);
        android.widget.ListView found = (android.widget.ListView) zones.findViewById(R.id.time_zone_list);
        AppRun.waitFor(() -> found.getChildCount() == 1);
        AppRun.tap(found.getChildAt(0));
        shadowOf(share).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        ((EditText) share.findViewById(R.id.key_name)).setText("Cleaner");
        AppRun.tap(share, R.id.btn_next);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent info = shadowOf(share).getNextStartedActivity();
        assertEquals(ShowAccessCodeInfoActivity.class.getName(), info.getComponent().getClassName());
        Map<String, Object> shared = CloudApiServer.get().shareKeys.get(info.getStringExtra("KEY_ID"));
        assertEquals("Asia/Tokyo", shared.get("timezone"));
        // the log has read the share's state (not acquired): the code screen offers to copy the code
        AppRun.waitFor(() -> ByteUtils.findFirst(KeyShareLog.class, "key_id", info.getStringExtra("KEY_ID")).isKeyNotAcqired());
        ShowAccessCodeInfoActivity codeScreen = Robolectric.buildActivity(ShowAccessCodeInfoActivity.class, info).setup().get();
        assertEquals(shared.get("access_code"), codeScreen.binding.tvAccessCode.getText().toString());
        AppRun.tap(codeScreen, R.id.tv_share_code_info);
        Intent send = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains((String) shared.get("access_code")));
        AppRun.tap(codeScreen, R.id.btn_share_code);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) codeScreen.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains((String) shared.get("access_code")));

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
        AppRun.tap(shareTargets(qrScreen).getChildAt(0));
        Intent sent = shadowOf(qrScreen).getNextStartedActivity();
        assertEquals("com.whatsapp.ContactPicker", sent.getComponent().getClassName());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        AppRun.waitFor(() -> qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog") == null);
        assertNull(qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog")); // the sheet closes
        shadowOf(qrScreen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.tap(shareTargets(qrScreen).getChildAt(1));
        assertEquals(qrScreen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    /** A one-time password of the lock, 40572913, as the phone read it from the lock's keypad list. */
    static void storeOneTimePwd(String mac, String status) {
        OneTimePwd pwd = new OneTimePwd();
        pwd.setMac(mac);
        pwd.setPwd("40572913");
        pwd.setStatus(status);
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().insert(pwd);
        Realm.getDefaultInstance().commitTransaction();
    }

    /** Opens the QR screen's share sheet and gives its list of targets (an app, save to gallery). */
    static RecyclerView shareTargets(ShowWeChatQrActivity qrScreen) {
        AppRun.tap(qrScreen, R.id.btn_share_code);
        AppRun.waitFor(() -> qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        RecyclerView targets = qrScreen.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView().findViewById(R.id.rv_share);
        AppRun.waitFor(() -> targets.getChildCount() == 2);
        return targets;
    }

    /** Taps the menu item that shows this text (the item is the text's parent). */
    static void tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            AppRun.tap((View) view.getParent());
            return;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            tapText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
    }
}
