/*
 * Dialog button handler for the Wi-Fi status screen that only dismisses the dialog; it ignores the
 * activity passed to its constructor.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.WifiStatusActivity;
import dialog.BaseDialog;

/**
 *对话框按钮的回调，关闭对话框
 */

public class WifiStatusDialogListener implements BaseDialog.ButtonCallback {
    public WifiStatusDialogListener(WifiStatusActivity activity) {

    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
