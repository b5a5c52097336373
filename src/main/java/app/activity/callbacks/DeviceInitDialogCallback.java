package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;

import dialog.BaseDialog;

public class DeviceInitDialogCallback implements BaseDialog.ButtonCallback {
    public final DeviceInitActivity activity;

    @Override
    public void onAction(Dialog paramDialog) {
        this.activity.finish();
    }

    public DeviceInitDialogCallback(DeviceInitActivity paramDeviceInitActivity) {
        this.activity = paramDeviceInitActivity;
    }
}
