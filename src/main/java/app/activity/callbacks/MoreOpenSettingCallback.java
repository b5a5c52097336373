package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import app.ble.command.DeviceInfoCommand;
import app.lifecycle.ToastUtils;
import app.lock.error.OperationException;

public class MoreOpenSettingCallback implements DeviceInfoCommand.ShortValueListener {
    public final MoreOpenSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {
        ToastUtils.showToast(activity, event.toString());
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onShortValue(short value) {
        activity.fingerMask = value;
    }

    @Override
    public void onComplete() {
        activity.dismissDialog();
    }

    public MoreOpenSettingCallback(MoreOpenSettingActivity paramMoreOpenSettingActivity) {
        this.activity = paramMoreOpenSettingActivity;
    }
}
