package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.device.control.ScanKeyTest;
import cloud.CloudApiServer;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Receiving a shared key by typing its access code (home screen, '+' popup, third row). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccessCodeGetNewKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
    }

    /** Home screen, '+' popup, third row: the access-code screen. */
    static AccessCodeGetNewKeyActivity open(SlcMainActivity main) {
        AppRun.tap(main, R.id.iv_right);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        android.view.View row = popup.getContentView().findViewById(R.id.ll_access_code);
        AppRun.waitFor(() -> row.isShown() && row.getHeight() > 0); // the popup is laid out on the next frame
        AppRun.tap(row);
        return Robolectric.buildActivity(AccessCodeGetNewKeyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void enter(AccessCodeGetNewKeyActivity screen, String code) {
        ShadowToast.reset();
        ((android.widget.EditText) screen.findViewById(R.id.et_access_code)).setText(code);
        AppRun.tap(screen, R.id.btn_confirm);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void aKeyIsReceivedByItsAccessCodeAndAnEmptyWrongOrExpiredCodeIsRefused() {
        long now = System.currentTimeMillis();
        String code = ScanKeyTest.share(now, now + 7200_000L);
        String expired = ScanKeyTest.share(now - 7200_000L, now - 3600_000L);
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, "13900000031", "secret1");
        AccessCodeGetNewKeyActivity screen = open(main);

        enter(screen, " ");
        assertEquals(screen.getString(R.string.access_code_not_empty), ShadowToast.getTextOfLatestToast());
        enter(screen, "99999999");
        assertEquals("the key does not exist", ShadowToast.getTextOfLatestToast());
        enter(screen, expired);
        assertEquals("the key has expired", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Realm.getDefaultInstance().where(MyKey.class).count());

        enter(screen, code);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowMyKeyInfoActivity.class.getName(), shown.getComponent().getClassName());
        MyKey key = Realm.getDefaultInstance().where(MyKey.class).equalTo("mac", "AA:BB:CC:DD:EE:01").findFirst();
        assertEquals("Guest key", key.getKeyName());
        assertEquals("ACQUIRED", CloudApiServer.get().shareKeys.get("S" + code).get("status"));
    }

    @Test
    public void aTimeKeySharedByTheOwnerOpensTheLockOnTheFriendsPhone() {
        LockControlTest.resetStandIns();
        SimulatedLock lock = LockControlTest.holdOwnerKeyOf(LockControlTest.MAC);
        lock.addKey("owner-share-key1".getBytes(), "ShareKey", true); // the share key the lock got at set-up
        SlcMainActivity owner = AppRun.startHome();
        ScanKeyTest.login(owner, "13900000032", "secret1");
        KeyShareLogActivity log = ShareKeyTest.openShareLog(owner);
        KeyShareLogTest.tapAddOption(log, R.id.ll_start_key);
        SlcShareTimeKeyActivity share = Robolectric.buildActivity(SlcShareTimeKeyActivity.class,
                shadowOf(log).getNextStartedActivity()).setup().get();
        ShareKeyTest.drain(share);
        ((android.widget.EditText) share.findViewById(R.id.key_name)).setText("Friend");
        AppRun.tap(share, R.id.btn_next);
        AppRun.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        String keyId = shadowOf(share).getNextStartedActivity().getStringExtra("KEY_ID");
        String code = (String) CloudApiServer.get().shareKeys.get(keyId).get("access_code");

        // the friend's phone: no key of that lock, another account
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().deleteAll();
        Realm.getDefaultInstance().commitTransaction();
        SlcMainActivity friend = AppRun.startHome();
        ScanKeyTest.login(friend, "13900000033", "secret1");
        enter(open(friend), code);
        SlcDeviceControlActivity control = ShareKeyTest.openControl(friend);
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        LockControlTest.slide(control.binding.lockView, true);
        AppRun.waitFor(() -> !lock.isLocked());
        assertFalse(lock.isLocked());
    }
}
