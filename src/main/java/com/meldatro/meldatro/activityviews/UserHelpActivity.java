/*
 * Shows the help page in the base web view and registers a JavaScript bridge under the name
 * "native". Through it the page can call goBack to close this activity.
 */
package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.meldatro.meldatro.common.BasicWebViewActivity;

import java.lang.ref.WeakReference;

/**
 * 帮助界面
 */

public class UserHelpActivity extends BasicWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bridge holds the activity only through a WeakReference, so the web view's reference
        // does not keep the activity alive.
        webView.addJavascriptInterface(new JsBridge(new WeakReference<>(this)), "native");
    }

    public static class JsBridge {

        public WeakReference<? extends BasicWebViewActivity> activityRef;

        public JsBridge(WeakReference<? extends BasicWebViewActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @JavascriptInterface
        public void goBack() {
            // Called from page script through the "native" bridge, and it finishes the activity
            // behind the reference.
            activityRef.get().finish();
        }
    }
}
