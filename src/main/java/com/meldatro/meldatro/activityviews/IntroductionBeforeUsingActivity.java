package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.webkit.WebView;

import com.meldatro.net.R;

import app.activity.callbacks.IntroductionWebViewClient;
import app.device.ui.BaseActivity;

/**
 * 使用前须知: 页面中的 "finish" 链接返回 RESULT_OK
 */
public class IntroductionBeforeUsingActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_before_using);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntroductionWebViewClient(this));
        byte lockType = getIntent().getByteExtra("LOCK_TYPE_KEY", (byte) 1);
        byte installType = getIntent().getByteExtra("INSTALL_TYPE_KEY", (byte) 1);
        webView.loadUrl("file:///android_asset/introduction_before_using.html?lockType=" + lockType
                + "&installType=" + installType);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
