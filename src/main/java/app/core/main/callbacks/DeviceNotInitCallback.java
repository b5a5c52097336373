package app.core.main.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import dialog.BaseDialog;

/**
 * "Device not initialised" alert of the control screen: closes the alert and the screen.
 */
public class DeviceNotInitCallback implements BaseDialog.ButtonCallback {
    public final SlcDeviceControlActivity activity;

    public DeviceNotInitCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
