/*
 * Button callback that only dismisses the dialog. The activity argument is ignored, so the screen
 * stays open.
 */
package app.device.ui;

import android.app.Dialog;

import dialog.BaseDialog;

public class NoOpDismissListener implements BaseDialog.ButtonCallback {
    public NoOpDismissListener(BleDeviceActivity bleDeviceActivity) {
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
