package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.device.control.ScanKeyTest;
import cloud.CloudApiServer;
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

    static void enter(AccessCodeGetNewKeyActivity screen, String code) {
        ShadowToast.reset();
        screen.codeInput.setText(code);
        screen.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void aKeyIsReceivedByItsAccessCodeAndAnEmptyWrongOrExpiredCodeIsRefused() {
        long now = System.currentTimeMillis();
        String code = ScanKeyTest.share(now, now + 7200_000L);
        String expired = ScanKeyTest.share(now - 7200_000L, now - 3600_000L);
        SlcMainActivity main = AppRun.startHome();
        ScanKeyTest.login(main, "13900000031", "secret1");
        main.onGetShareClick(main.binding.ivLeft);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        ((app.ui.binding2.FourRowBinding) android.databinding.DataBindingUtil.getBinding(popup.getContentView())).rowThird.performClick();
        AccessCodeGetNewKeyActivity screen = Robolectric.buildActivity(AccessCodeGetNewKeyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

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
}
