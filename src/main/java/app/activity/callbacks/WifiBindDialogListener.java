/*
 * Dialog button handler on the Wi-Fi binding screen. It calls the screen's dismissDialog rather
 * than dismissing the dialog it receives.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;

public class WifiBindDialogListener implements BaseDialog.ButtonCallback {

    public final WifiDeviceBindActivity activity;

    public WifiBindDialogListener(WifiDeviceBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.dismissDialog();
    }
}
