package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.util.PasswordEncoder;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register from the drawer (GetIdentifyCodeActivity type 1 -> RegisterActivity), then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Enters the phone, has the code sent, reads it where the user would (the server's log) and confirms it. */
    static void sendAndConfirmCode(GetIdentifyCodeActivity codes, String phone, boolean typeItRight) {
        type(codes, R.id.et_phone, phone);
        AppRun.tap(codes, R.id.tv_get_code);
        AppRun.waitFor(() -> CloudApiServer.lastCode(phone) != null);
        type(codes, R.id.et_code, typeItRight ? CloudApiServer.lastCode(phone) : "000000x");
        AppRun.tap(codes, R.id.tv_confirm);
        AppRun.waitFor(() -> shadowOf(codes).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void registerFromTheDrawerThenLoggedIn() {
        SlcMainActivity home = AppRun.startHome();
        LoginTest.openDrawer(home);
        AppRun.tap(home, R.id.tv_register);
        GetIdentifyCodeActivity codes = LoginTest.next(home, GetIdentifyCodeActivity.class);
        sendAndConfirmCode(codes, "13900000002", true);

        RegisterActivity form = LoginTest.next(codes, RegisterActivity.class);
        type(form, R.id.et_username, "Bob");
        type(form, R.id.et_password, "abc123");
        type(form, R.id.et_confirm_pwd, "abc123");
        AppRun.tap(form, R.id.btn_register);
        AppRun.waitFor(form::isFinishing);

        CloudApiServer.User bob = CloudApiServer.findUser("13900000002");
        assertEquals(PasswordEncoder.encode("abc123", "Hfl2pMEc"), bob.userLgnPwd);
        assertTrue(UserInfoTools.isLogin(home));
        assertTrue(codes.isFinishing());
        assertEquals("Bob", home.presenter.username.get());
    }

    @Test
    public void wrongCodeIsRefused() {
        SlcMainActivity home = AppRun.startHome();
        LoginTest.openDrawer(home);
        AppRun.tap(home, R.id.tv_register);
        GetIdentifyCodeActivity codes = LoginTest.next(home, GetIdentifyCodeActivity.class);
        sendAndConfirmCode(codes, "13900000002", false);

        assertEquals("wrong verify code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(codes).getNextStartedActivity());
        assertNull(CloudApiServer.findUser("13900000002"));
    }
}
