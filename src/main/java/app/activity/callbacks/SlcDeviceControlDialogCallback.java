package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import dialog.BaseDialog;

public class SlcDeviceControlDialogCallback implements BaseDialog.ButtonCallback {
    public final SlcDeviceControlActivity activity;

    public SlcDeviceControlDialogCallback(SlcDeviceControlActivity paramSlcDeviceControlActivity) {
        this.activity = paramSlcDeviceControlActivity;
    }

    @Override
    public void onAction(Dialog paramDialog) {
        paramDialog.dismiss();
        this.activity.startPasswordAuth();
    }
}
