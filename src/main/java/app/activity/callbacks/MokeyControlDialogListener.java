/*
 * Handler for the reset confirmation dialog. Through the confirm listener's activity, it closes
 * every dialog, clears the processing flag and redraws the control screen's state.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.MokeyControlActivity;

public class MokeyControlDialogListener implements BaseDialog.ButtonCallback {

    public final MokeyControlActivity.ResetConfirmListener screen;

    public MokeyControlDialogListener(MokeyControlActivity.ResetConfirmListener screen) {
        this.screen = screen;
    }

    @Override
    public void onAction(Dialog dialog) {
        screen.activity.dialogHelper.dismissAll();
        // This flag is cleared before the refresh, because the state listener skips refreshes
        // while it is true.
        screen.activity.processing = false;
        MokeyControlActivity.refreshState(screen.activity);
    }
}
