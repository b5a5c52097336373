/*
 * WebViewClient for BasicWebViewActivity that ends the pull-to-refresh animation once a page
 * finishes loading, and keeps link navigation inside the same WebView.
 */
package app.device.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldatro.meldatro.common.BasicWebViewActivity;

public class PageLoadWebViewClient extends WebViewClient {

    public final BasicWebViewActivity activity;

    public PageLoadWebViewClient(BasicWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // Stops the refresh indicator started by a pull or by autoRefresh.
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前的webview中跳转到新的url
        view.loadUrl(url);
        // Returning true tells the WebView the navigation has already been handled by the load
        // above.
        return true;
    }
}
