/*
 * Dialog button handler on the padlock screen that first dismisses the dialog and then closes the
 * screen.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;

public class PadlockControlDialogListener implements BaseDialog.ButtonCallback {

    public final PadlockControlActivity activity;

    public PadlockControlDialogListener(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
