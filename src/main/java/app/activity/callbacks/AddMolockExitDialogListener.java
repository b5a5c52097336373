/*
 * Confirm handler for a dialog in AddMolockFingerKeyActivity. It sets timeoutState to 1, cancels
 * the pending timeout and aborts the record manager, in that order. It then shows a loading dialog
 * with the exit-record text that the user cannot cancel, and it does not dismiss the clicked
 * dialog itself.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;
import app.res.strings.StringResources;
import com.meldatro.meldatro.activityviews.AddMolockFingerKeyActivity;

public class AddMolockExitDialogListener implements BaseDialog.ButtonCallback {
    public final AddMolockFingerKeyActivity activity;

    public AddMolockExitDialogListener(AddMolockFingerKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.timeoutState = 1;
        activity.cancelTimeout();
        activity.recordManager.abort();
        activity.dialogHelper.showUnCancelableLoading(activity.getString(StringResources.exit_record));
    }
}
