/*
 * BLE task callback that, only on success, asks SetDeviceNameActivity to return its result through
 * returnResultFrom. Start, error and completion events are left empty, so errors get no handling
 * from this listener.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SetDeviceNameActivity;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class SetDeviceNameListener implements AbstractBleTask.Callback {
    public final SetDeviceNameActivity activity;

    public SetDeviceNameListener(SetDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException t) {

    }

    @Override
    public void onSuccess() {
        SetDeviceNameActivity.returnResultFrom(activity);
    }

    @Override
    public void onComplete() {

    }
}
