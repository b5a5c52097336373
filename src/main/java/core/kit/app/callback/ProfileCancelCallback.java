package core.kit.app.callback;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.ProfileActivity;

import dialog.BaseDialog;

/**
 * "Cancel" of the log-out confirmation: just closes it.
 */
public class ProfileCancelCallback implements BaseDialog.ButtonCallback {
    public ProfileCancelCallback(ProfileActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
