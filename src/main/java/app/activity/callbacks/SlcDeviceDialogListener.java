/*
 * Dialog button handler for the device control screen that only dismisses the dialog; the activity
 * passed to the constructor is not kept.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import dialog.BaseDialog;

/**
 * 对话框按钮的回调，关闭对话框
 */

public class SlcDeviceDialogListener implements BaseDialog.ButtonCallback {
    public SlcDeviceDialogListener(SlcDeviceControlActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
