/*
 * Dialog button handler for the auto-open settings screen: pressing the button turns the screen's
 * switch back off and then closes the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.AutoOpenSettingActivity;

public class AutoOpenDialogListener implements BaseDialog.ButtonCallback {

    public final AutoOpenSettingActivity activity;

    public AutoOpenDialogListener(AutoOpenSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.binding.switchView.setChecked(false);
        dialog.dismiss();
    }
}
