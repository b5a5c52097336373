/*
 * Dialog button handler that closes the dialog and then finishes the key-adding activity, so
 * pressing it leaves the whole screen.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;

import dialog.BaseDialog;

public class AddKeyDialogDismiss implements BaseDialog.ButtonCallback {
    public final AddOtherNewKeyActivity activity;

    public AddKeyDialogDismiss(AddOtherNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
