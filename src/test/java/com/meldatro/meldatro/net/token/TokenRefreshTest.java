package com.meldatro.meldatro.net.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.ChangeUserInfoActivity;
import com.meldatro.meldatro.activityviews.LoginTest;
import com.meldatro.meldatro.activityviews.ProfileActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.ServerKey;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.util.ByteUtils;
import app.util.PasswordEncoder;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired token is refreshed by MeldatroApiProxy and the call goes through; a refused refresh logs out. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    SlcMainActivity home;
    ChangeUserInfoActivity change;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void logInAndOpenNameChange() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null;
        CloudApiServer.createUser("13800000001", PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Alice");
        home = LoginTest.loggedInHome();
        AppRun.tap(home, R.id.rl_profile);
        ProfileActivity profile = LoginTest.next(home, ProfileActivity.class);
        AppRun.tap(profile, R.id.rl_username);
        change = LoginTest.next(profile, ChangeUserInfoActivity.class);
        ((EditText) change.findViewById(R.id.et_username)).setText("Alicia");
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallGoesThrough() {
        String oldToken = ByteUtils.findFirst(ServerKey.class).getToken();
        CloudApiServer.expireTokens();
        AppRun.tap(change, R.id.btn_save);
        AppRun.waitFor(change::isFinishing);

        assertEquals("Alicia", CloudApiServer.findUser("13800000001").userName);
        assertNotEquals(oldToken, ByteUtils.findFirst(ServerKey.class).getToken());
    }

    @Test
    public void refusedRefreshLogsOut() {
        CloudApiServer.expireTokens();
        CloudApiServer.revokeRefreshTokens(CloudApiServer.findUser("13800000001").userId);
        AppRun.tap(change, R.id.btn_save);
        AppRun.waitFor(() -> !UserInfoTools.isLogin(home));

        assertFalse(UserInfoTools.isLogin(home));
        assertEquals("", ByteUtils.findFirst(ServerKey.class).getToken());
        assertEquals("Alice", CloudApiServer.findUser("13800000001").userName);
    }
}
