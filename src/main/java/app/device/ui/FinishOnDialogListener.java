/*
 * Listener for a platform dialog that finishes the given activity when any button is clicked,
 * whichever it is, and also when the dialog is cancelled.
 */
package app.device.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnDialogListener implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    public final Activity activity;

    public FinishOnDialogListener(Activity bleDeviceActivity) {
        activity = bleDeviceActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
