/*
 * Callback for a device-init command. An error goes to the presenter's error handler and then to
 * the activity's time-sync failure handling, and success hides the loading view. The version check
 * is started in onComplete rather than in onSuccess.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 * 设备初始化时命令的回调，完成后开始检查版本
 */

public class DeviceInitCallback2 implements AbstractBleTask.Callback {
    public final DeviceInitActivity activity;

    public DeviceInitCallback2(DeviceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {
        DeviceInitActivity.getPresenter(activity).handleError(ex);
        activity.onTimeSyncFailed();
    }

    @Override
    public void onSuccess() {
        activity.hideLoading();
    }

    @Override
    public void onComplete() {
        DeviceInitActivity.startVersionCheck(activity);
    }
}
