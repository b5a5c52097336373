/*
 * WebViewClient that returns false for every key event, so the WebView handles keys itself. The
 * activity passed to the constructor is not kept.
 */
package app.device.ui;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldatro.meldatro.common.BasicWebViewActivity;

public class KeyEventWebViewClient extends WebViewClient {

    public KeyEventWebViewClient(BasicWebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }
}
