package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.common.BasicWebViewActivity;
import com.meldatro.net.R;

import cloud.CloudApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's help website and about-us pages. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Test
    public void helpOpensTheSupportWebsiteWhosePageCanCloseIt() {
        SlcMainActivity home = AppRun.startHome();
        LoginTest.openDrawer(home);
        AppRun.tap(home, R.id.rl_support);
        Intent next = shadowOf(home).getNextStartedActivity();
        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class, next).setup().get();
        assertEquals(System.getProperty(CloudApiServer.HELP_PROPERTY), shadowOf(help.webView).getLastLoadedUrl());
        ((UserHelpActivity.JsBridge) shadowOf(help.webView).getJavascriptInterface("native")).goBack();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheAgreement() {
        SlcMainActivity home = AppRun.startHome();
        LoginTest.openDrawer(home);
        AppRun.tap(home, R.id.rl_website);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString()); // the manifest's versionName
        AppRun.tap(about, R.id.rl_protocol);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(BasicWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(about.getString(R.string.agreement_title), page.getStringExtra("title"));
    }
}
