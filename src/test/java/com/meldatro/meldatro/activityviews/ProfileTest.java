package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.util.PasswordEncoder;
import cloud.CloudApiServer;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile, opened from the drawer when logged in: name, password, mobile, avatar, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    SlcMainActivity home;
    ProfileActivity profile;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void logIn() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null;
        CloudApiServer.createUser("13800000001", PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Alice");
        home = LoginTest.loggedInHome();
        AppRun.tap(home, R.id.rl_profile); // the drawer is still open after logging in
        profile = LoginTest.next(home, ProfileActivity.class);
    }

    @Test
    public void changeName() {
        AppRun.tap(profile, R.id.rl_username);
        ChangeUserInfoActivity change = LoginTest.next(profile, ChangeUserInfoActivity.class);
        RegisterTest.type(change, R.id.et_username, "Alicia");
        AppRun.tap(change, R.id.btn_save);
        AppRun.waitFor(change::isFinishing);

        assertEquals("Alicia", CloudApiServer.findUser("13800000001").userName);
        assertEquals("Alicia", home.presenter.username.get());
    }

    @Test
    public void changePasswordThenLoggedOut() {
        AppRun.tap(profile, R.id.rl_change_pwd);
        ChangePwdActivity change = LoginTest.next(profile, ChangePwdActivity.class);
        RegisterTest.type(change, R.id.et_old_pwd, "secret1");
        RegisterTest.type(change, R.id.et_password, "secret2");
        RegisterTest.type(change, R.id.et_confirm_pwd, "secret2");
        AppRun.tap(change, R.id.btn_change_pwd);
        AppRun.waitFor(change::isFinishing);

        assertEquals(PasswordEncoder.encode("secret2", "Hfl2pMEc"), CloudApiServer.findUser("13800000001").userLgnPwd);
        assertFalse(UserInfoTools.isLogin(home));
    }

    @Test
    public void changeMobileWithCode() {
        AppRun.tap(profile, R.id.rl_change_mobile);
        GetIdentifyCodeActivity codes = LoginTest.next(profile, GetIdentifyCodeActivity.class);
        RegisterTest.sendAndConfirmCode(codes, "13700000009", true);
        AppRun.waitFor(codes::isFinishing);

        assertEquals("Alice", CloudApiServer.findUser("13700000009").userName);
        assertEquals("13700000009", UserInfoTools.getMobile(home));
    }

    @Test
    public void newAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun.tap(profile, R.id.iv_avatar);
        AppRun.waitFor(() -> false);
        AppRun.tap(((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getDialog()
                .findViewById(R.id.tv_album));
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        AppRun.tap(((android.view.ViewGroup) ((android.view.ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1)); // the crop screen's confirm button
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppRun.waitFor(() -> !CloudApiServer.findUser("13800000001").userAvatar.isEmpty());

        String avatar = CloudApiServer.findUser("13800000001").userAvatar;
        AppRun.waitFor(() -> avatar.equals(UserInfoTools.getUserAvatar(home)));
        assertEquals(avatar, UserInfoTools.getUserAvatar(home));
    }

    @Test
    public void logOut() {
        AppRun.tap(profile, R.id.tv_logout);
        AppRun.tap(profile.dialogHelper.alertDialog.confirmButton);
        AppRun.waitFor(() -> !UserInfoTools.isLogin(home));

        assertTrue(CloudApiServer.get().tokens.isEmpty());
        assertEquals(home.getString(R.string.username), home.presenter.username.get());
    }
}
