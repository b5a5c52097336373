package app.core.main.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AutOpenWifiActivity;

import dialog.BaseDialog;

/**
 * "Turn Wi-Fi on?" refused: the home Wi-Fi cannot be chosen, leave the screen.
 */
public class EnableWifiCancelListener implements BaseDialog.ButtonCallback {
    public final AutOpenWifiActivity activity;

    public EnableWifiCancelListener(AutOpenWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
