/*
 * Cancel-button callback for the auto-open prompt shown by AutoOpenCheckListener. It closes the
 * dialog and unchecks the activity's switch, which reverses the user's toggle.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AutoOpenSettingActivity;
import dialog.BaseDialog;

public class AutoOpenCancelDialog implements BaseDialog.ButtonCallback {
    public final AutoOpenSettingActivity activity;

    public AutoOpenCancelDialog(AutoOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.binding.switchView.setChecked(false);
    }
}
