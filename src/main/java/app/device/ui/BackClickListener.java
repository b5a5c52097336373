/*
 * Click listener that sends a view click to the web view activity's onBackPressed, so an on-screen
 * back button acts like the system back key.
 */
package app.device.ui;

import android.view.View;

import com.meldatro.meldatro.common.BasicWebViewActivity;

public class BackClickListener implements View.OnClickListener {

    public final BasicWebViewActivity activity;

    public BackClickListener(BasicWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
