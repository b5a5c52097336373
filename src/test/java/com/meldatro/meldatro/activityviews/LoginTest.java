package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.ServerKey;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.util.ByteUtils;
import app.util.PasswordEncoder;
import cloud.CloudApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null;
        CloudApiServer.createUser("13800000001", PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Alice");
    }

    /** The activity the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home -> the drawer opener -> the drawer's "Log in". */
    static LoginActivity loginScreen(SlcMainActivity home) {
        openDrawer(home);
        AppRun.tap(home, R.id.tv_login);
        return next(home, LoginActivity.class);
    }

    /** The user taps the title bar's drawer opener and the drawer slides in (its animation runs on frames). */
    static void openDrawer(SlcMainActivity home) {
        AppRun.tap(home, R.id.fl_left);
        for (int frame = 0; frame < 100 && !home.binding.drawerLayout.isDrawerOpen(home.binding.slideMenu); frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            home.binding.drawerLayout.computeScroll();
        }
    }

    /** Opens the app and logs in as Alice (created in reset()) from the drawer. */
    public static SlcMainActivity loggedInHome() {
        SlcMainActivity home = AppRun.startHome();
        LoginActivity login = loginScreen(home);
        RegisterTest.type(login, R.id.et_phone, "13800000001");
        RegisterTest.type(login, R.id.et_password, "secret1");
        AppRun.tap(login, R.id.btn_login);
        AppRun.waitFor(login::isFinishing);
        return home;
    }

    @Test
    public void logInFromTheDrawerShowsTheUser() {
        SlcMainActivity home = loggedInHome();

        assertTrue(UserInfoTools.isLogin(home));
        assertEquals(CloudApiServer.findUser("13800000001").userId, UserInfoTools.getUserId(home));
        assertFalse(ByteUtils.findFirst(ServerKey.class).getToken().isEmpty());
        List<String> drawer = new ArrayList<>();
        AppRun.texts(home.binding.slideMenu, drawer);
        assertTrue(drawer.toString(), drawer.contains("Alice"));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity login = loginScreen(AppRun.startHome());
        RegisterTest.type(login, R.id.et_phone, "13800000001");
        RegisterTest.type(login, R.id.et_password, "wrong");
        AppRun.tap(login, R.id.btn_login);
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserInfoTools.isLogin(login));
    }
}
