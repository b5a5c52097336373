/*
 * Dialog button callback that dismisses the dialog and then finishes the owning BleDeviceActivity.
 * onBleServiceError uses it, so a service error closes the screen.
 */
package app.device.ui;

import android.app.Dialog;

import dialog.BaseDialog;

public class ActivityFinishListener implements BaseDialog.ButtonCallback {
    public final BleDeviceActivity activity;

    public ActivityFinishListener(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
