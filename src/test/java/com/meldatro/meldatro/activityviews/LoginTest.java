package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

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

    static LoginActivity loginScreen(SlcMainActivity home) {
        home.binding.drawerLayout.openDrawer(Gravity.START);
        home.findViewById(R.id.tv_login).performClick();
        return next(home, LoginActivity.class);
    }

    /** Opens the app and logs in as Alice (created in reset()) from the drawer. */
    public static SlcMainActivity loggedInHome() {
        SlcMainActivity home = AppRun.startHome();
        LoginActivity login = loginScreen(home);
        login.binding.phoneInput.setText("13800000001");
        login.binding.nameInput.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(login::isFinishing);
        return home;
    }

    @Test
    public void logInFromTheDrawerShowsTheUser() {
        SlcMainActivity home = loggedInHome();

        assertTrue(UserInfoTools.isLogin(home));
        assertEquals(CloudApiServer.findUser("13800000001").userId, UserInfoTools.getUserId(home));
        assertFalse(ByteUtils.findFirst(ServerKey.class).getToken().isEmpty());
        home.binding.drawerLayout.openDrawer(Gravity.START, false);
        List<String> drawer = new ArrayList<>();
        AppRun.texts(home.binding.slideMenu, drawer);
        assertTrue(drawer.toString(), drawer.contains("Alice"));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity login = loginScreen(AppRun.startHome());
        login.binding.phoneInput.setText("13800000001");
        login.binding.nameInput.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserInfoTools.isLogin(login));
    }
}
