/*
 * Button handler for the alert shown when the key count is full: it dismisses the dialog and then
 * finishes the add-own-key activity, leaving the screen.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AddSelfNewKeyActivity;
import dialog.BaseDialog;

/**
 *钥匙数量已满提示框的回调
 */

public class AddSelfNewKeyDialogListener implements BaseDialog.ButtonCallback {
    public final AddSelfNewKeyActivity activity;

    public AddSelfNewKeyDialogListener(AddSelfNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
