/*
 * Button callback that showResetResult uses after a successful reset. It dismisses the dialog and
 * returns to the home screen through openHomeActivity.
 */
package app.device.ui;

import android.app.Dialog;

import dialog.BaseDialog;

public class RestartOnConfirmListener implements BaseDialog.ButtonCallback {
    public final BleDeviceActivity activity;

    public RestartOnConfirmListener(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.openHomeActivity();
    }
}
