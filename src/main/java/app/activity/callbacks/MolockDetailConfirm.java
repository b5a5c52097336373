/*
 * Confirm button handler on the key detail screen that starts the user deletion through
 * deleteUser; the dialog is not dismissed here.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

import dialog.BaseDialog;

public class MolockDetailConfirm implements BaseDialog.ButtonCallback {
    public final MolockKeyDetailActivity activity;

    public MolockDetailConfirm(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        this.activity.deleteUser();
    }
}
