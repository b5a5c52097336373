/*
 * Result callback for deleting a finger entry on the key detail screen; it holds the view that
 * shows the entry being deleted.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;
import dialog.BaseDialog;

public class MolockDeleteKeyListener implements AbstractBleTask.Callback {
    public final MolockKeyDetailActivity activity;
    public final View view;

    public MolockDeleteKeyListener(MolockKeyDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // On success, the precomputed remainingFingerMask becomes the current mask before the
        // refresh, so updateFingerVisibility works from the new mask after the deleted entry's
        // view leaves the header row.
        this.activity.fingerMask = this.activity.remainingFingerMask;
        this.activity.binding.headerRow.removeView(this.view);
        this.activity.updateFingerVisibility();
    }

    @Override
    public void onEvent(OperationException error) {
        final MolockKeyDetailActivity molockKeyDetailActivity = this.activity;
        // On failure the screen is left unchanged; a tips alert reports that the delete failed,
        // and its only button just dismisses the alert.
        molockKeyDetailActivity.dialogHelper.showConfirmAlert(molockKeyDetailActivity.getString(R.string.tips), molockKeyDetailActivity.getString(R.string.delete_fail), new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public void onComplete() {

    }
}
