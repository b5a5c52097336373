/*
 * Dialog button handler that opens the share password screen for the current device. It builds the
 * intent with the device info through ByteUtils.createDeviceIntent and does not dismiss the dialog
 * itself.
 */
package app.activity.callbacks;

import app.util.ByteUtils;
import android.app.Dialog;
import android.content.Intent;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.activityviews.ShowSharePwdActivity;

import dialog.BaseDialog;

public class KeyShareSharePwdOpener implements BaseDialog.ButtonCallback {
    public final KeyShareLogActivity activity;

    public KeyShareSharePwdOpener(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        Intent intent = ByteUtils.createDeviceIntent(KeyShareLogActivity.getContext(this.activity), ShowSharePwdActivity.class, this.activity.deviceInfo);
        this.activity.startActivity(intent);
    }
}
