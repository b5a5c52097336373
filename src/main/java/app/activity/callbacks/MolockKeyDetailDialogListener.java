/*
 * Dialog button callback for MolockKeyDetailActivity that opens the login screen through
 * BaseActivity.launch; it neither finishes the activity nor dismisses the dialog itself.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

public class MolockKeyDetailDialogListener implements BaseDialog.ButtonCallback {
    public final MolockKeyDetailActivity activity;

    public MolockKeyDetailDialogListener(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity.launch(activity, LoginActivity.class);
    }
}
