package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.ProfileActivity;

import dialog.BaseDialog;

public class ProfileDialogCallback implements BaseDialog.ButtonCallback {
    public final ProfileActivity activity;

    @Override
    public void onAction(Dialog dialog) {
        activity.logout();
    }

    public ProfileDialogCallback(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }
}
