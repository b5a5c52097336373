/*
 * Called when the Wi-Fi status dialog is cancelled, for example by the back key, and calls cancel
 * on the activity's speed test.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.meldatro.meldatro.activityviews.WifiStatusActivity;

/**
 * 对话框取消时的回调
 */

public class WifiStatusCancelListener implements DialogInterface.OnCancelListener {
    public final WifiStatusActivity activity;

    public WifiStatusCancelListener(WifiStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.speedTest.cancel();
    }
}
