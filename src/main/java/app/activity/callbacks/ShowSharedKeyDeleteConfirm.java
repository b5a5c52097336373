/*
 * Confirm button handler that starts the shared-key delete by passing the activity to the static
 * ShowSharedKeyInfoActivity.deleteKeyAction; the dialog is not dismissed here.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.ShowSharedKeyInfoActivity;

import dialog.BaseDialog;

public class ShowSharedKeyDeleteConfirm implements BaseDialog.ButtonCallback {
    public final ShowSharedKeyInfoActivity activity;

    public ShowSharedKeyDeleteConfirm(ShowSharedKeyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        ShowSharedKeyInfoActivity.deleteKeyAction(this.activity);
    }
}
