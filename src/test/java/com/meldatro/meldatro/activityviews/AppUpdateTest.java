package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldatro.meldatro.AppRun;

import cloud.CloudApiServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App update: the home screen's daily check -> AppUpdateActivity -> download from the cloud -> install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    static final byte[] APK = "PK new app package".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        CloudApiServer.reset();
        CloudApiServer.publishVersion("apk", "7", "9.9.9", 99999, "Faster unlocking", APK);
    }

    /** The home screen finds the new version and the user accepts its notice: the update screen with the version. */
    static AppUpdateActivity updateScreen() {
        SlcMainActivity home = AppRun.startHome();
        AppRun.waitFor(() -> home.presenter.loader.alertDialog != null && home.presenter.loader.alertDialog.isShowing());
        AppRun.tap(home.presenter.loader.alertDialog.findViewById(app.strings.ViewIds.confirm_btn));
        Intent next = shadowOf(home).getNextStartedActivity();
        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, next).setup().get();
        AppRun.waitFor(() -> update.isUpdateAvailable);
        assertEquals("9.9.9", update.newVersion);
        return update;
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        AppUpdateActivity update = updateScreen();
        AppRun.tap(update.binding.actionButton);
        AppRun.waitFor(() -> update.isDownloaded);
        assertArrayEquals(APK, Files.readAllBytes(update.apkFile.toPath()));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void failedDownloadReportsItAndOffersToCheckAgain() {
        AppUpdateActivity update = updateScreen();
        CloudApiServer.get().files.clear();
        AppRun.tap(update.binding.actionButton);
        AppRun.waitFor(() -> !update.isDownloading);
        assertFalse(update.isDownloaded);
        assertEquals(update.getString(com.meldatro.net.R.string.version_net_failed), update.versionViewModel.checkingText.get());
        assertTrue(update.updateButton.isEnabled());
    }
}
