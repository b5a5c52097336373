package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import dialog.BaseDialog;

public class MoreOpenSettingDialogNoopCallback implements BaseDialog.ButtonCallback {
    @Override
    public void onAction(Dialog dialog) {}

    public MoreOpenSettingDialogNoopCallback(MoreOpenSettingActivity paramMoreOpenSettingActivity) {}
}
