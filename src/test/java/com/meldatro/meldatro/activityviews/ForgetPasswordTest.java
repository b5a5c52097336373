package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;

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

/** Forgot password: login screen -> GetIdentifyCodeActivity type 2 -> ForgetActivity -> user/forgetPwd. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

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

    @Test
    public void newPasswordIsSetAfterTheCode() {
        LoginActivity login = LoginTest.loginScreen(AppRun.startHome());
        AppRun.tap(login, R.id.tv_forget_psw);
        GetIdentifyCodeActivity codes = LoginTest.next(login, GetIdentifyCodeActivity.class);
        RegisterTest.sendAndConfirmCode(codes, "13800000001", true);

        ForgetActivity forget = LoginTest.next(codes, ForgetActivity.class);
        RegisterTest.type(forget, R.id.et_password, "newPwd9");
        RegisterTest.type(forget, R.id.et_confirm_pwd, "newPwd9");
        AppRun.tap(forget, R.id.btn_confirm);
        AppRun.waitFor(forget::isFinishing);

        assertEquals(PasswordEncoder.encode("newPwd9", "Hfl2pMEc"), CloudApiServer.findUser("13800000001").userLgnPwd);
        LoginTest.next(forget, LoginActivity.class);
    }
}
