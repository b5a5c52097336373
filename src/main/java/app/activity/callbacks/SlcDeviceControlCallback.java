/*
 * Callback for a device control command. Success refreshes the whole control screen through
 * refreshAll. An error is passed to onEventError, and then the activity's operating flag is
 * cleared.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 * 设备控制命令的回调
 */

public class SlcDeviceControlCallback implements AbstractBleTask.Callback {
    public final SlcDeviceControlActivity activity;

    public SlcDeviceControlCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {
        activity.onEventError(ex);
        activity.operating = false;
    }

    @Override
    public void onSuccess() {
        SlcDeviceControlActivity.refreshAll(activity);
    }

    @Override
    public void onComplete() {

    }
}
