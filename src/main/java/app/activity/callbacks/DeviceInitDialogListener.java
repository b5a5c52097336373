/*
 * Confirm button handler on the device-init screen: it dismisses the dialog first and then calls
 * the activity's static callOpenFirmwareUpdate with that activity.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;
import dialog.BaseDialog;

/**
 * 对话框确认的回调
 */

public class DeviceInitDialogListener implements BaseDialog.ButtonCallback {
    public final DeviceInitActivity activity;

    public DeviceInitDialogListener(DeviceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        DeviceInitActivity.callOpenFirmwareUpdate(activity);
    }
}
