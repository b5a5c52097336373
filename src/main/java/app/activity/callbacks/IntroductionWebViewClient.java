/*
 * WebView client for the introduction page. It ends the screen with RESULT_OK as soon as the page
 * navigates to a URL containing "finish".
 */
package app.activity.callbacks;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldatro.meldatro.activityviews.IntroductionBeforeUsingActivity;

public class IntroductionWebViewClient extends WebViewClient{

    public final IntroductionBeforeUsingActivity activity;

    public IntroductionWebViewClient(IntroductionBeforeUsingActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        url = "****" + url;
        if (url.contains("finish")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Returning true consumes the navigation; returning false below lets the WebView load
            // every other URL itself.
            return true;
        }
        return false;
    }
}
