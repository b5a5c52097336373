/*
 * Confirm-button callback for the auto-open prompt. It closes the dialog and passes control to
 * AutoOpenSettingActivity.loadSwitchState, so the switch stays as the user set it.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AutoOpenSettingActivity;
import dialog.BaseDialog;

public class AutoOpenConfirmDialog implements BaseDialog.ButtonCallback {
    public final AutoOpenSettingActivity activity;

    public AutoOpenConfirmDialog(AutoOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        AutoOpenSettingActivity.loadSwitchState(activity);
    }
}
