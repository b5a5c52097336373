/*
 * Dialog button handler on the access code info screen that opens the login screen through
 * BaseActivity.launch. This handler neither finishes the current screen nor dismisses the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.ShowAccessCodeInfoActivity;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;

public class ShowAccessCodeLoginRedirect implements BaseDialog.ButtonCallback {
    public final ShowAccessCodeInfoActivity activity;

    public ShowAccessCodeLoginRedirect(ShowAccessCodeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity.launch(this.activity, LoginActivity.class);
    }
}
