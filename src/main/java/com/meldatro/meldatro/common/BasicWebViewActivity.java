/*
 * Shows a single page in a WebView, with the URL and an optional title taken from intent extras;
 * the static launch methods build that intent. With an empty title the toolbar is hidden. With a
 * title, the refresh layout's pull-to-refresh is turned off. The Back key walks the WebView's
 * history before it finishes the activity, and a refresh clears that history and reloads.
 */
package com.meldatro.meldatro.common;

import android.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldatro.net.R;

import app.ui.binding2.WebViewBaseBinding;
import app.device.ui.BackClickListener;
import app.device.ui.BaseActivity;
import app.device.ui.KeyEventWebViewClient;
import app.device.ui.PageLoadWebViewClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressLint("SetJavaScriptEnabled")
public class BasicWebViewActivity extends BaseActivity {

    public WebView webView;
    public WebViewBaseBinding binding;
    public String title;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WebViewBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_basic_webview);

        webView = binding.webView;
        binding.materialHeader.setColorSchemeColors(getResources().getColor(R.color.red));
        binding.backImage.setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }

        // launch and launchUrl always pass an empty title, so only launchWithTitle shows the
        // toolbar.
        if (TextUtils.isEmpty(title)) {
            binding.toolbar.setVisibility(View.GONE);
        }
        else {
            binding.titleText.setText(title);
            binding.refreshLayout.setEnableRefresh(false);
        }

        initRefreshLayout(R.id.swipe_refresh_layout, true);

        // A WebView holds only one client, so this one is replaced by the PageLoadWebViewClient
        // set further down.
        WebViewClient client = new KeyEventWebViewClient(this);
        webView.setWebViewClient(client);

        WebSettings settings = webView.getSettings();
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 是否显示缩放控制按钮
        settings.setDisplayZoomControls(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 是否要缩放, 当SupportZoom(true)时有效,
        settings.setBuiltInZoomControls(false);
        int sdkInt = Build.VERSION.SDK_INT;

        // Remote WebView debugging is enabled only when the app is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new PageLoadWebViewClient(this));
        // A null url, when the intent carried no url extra, is passed straight through.
        webView.loadUrl(url);
    }

    /**
     * Takes the activity class as a parameter so that subclasses can be started with the same
     * extras.
     */
    public static void launch(Context context, Class<? extends BasicWebViewActivity> activity, String url) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchUrl(Context context, String url) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // History is cleared before reloading, so after a refresh the Back key finishes the
        // activity instead of going back.
        webView.clearHistory();
        webView.reload();
    }

    @Override
    public boolean hasRefreshHeader() {return false;}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) webView.destroy();
        // The field is nulled after destroy so the destroyed WebView is never touched again.
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does it finish, and
        // either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
