/*
 * Dialog button handler on the shared key info screen that opens the login screen via
 * BaseActivity.launch. This handler neither finishes the current screen nor dismisses the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.ShowSharedKeyInfoActivity;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;

public class ShowSharedKeyLoginRedirect implements BaseDialog.ButtonCallback {
    public final ShowSharedKeyInfoActivity activity;

    public ShowSharedKeyLoginRedirect(ShowSharedKeyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity.launch(this.activity, LoginActivity.class);
    }
}
