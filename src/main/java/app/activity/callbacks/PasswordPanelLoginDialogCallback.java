package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;

public class PasswordPanelLoginDialogCallback implements BaseDialog.ButtonCallback {
    public final PasswordPanelSettingActivity activity;

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity.launch(activity, LoginActivity.class);
    }

    public PasswordPanelLoginDialogCallback(PasswordPanelSettingActivity paramPasswordPanelSettingActivity) {
        this.activity = paramPasswordPanelSettingActivity;
    }
}
