/*
 * Power level callback for the device initialisation screen. The reported level goes to
 * handleDeviceStatus, and the alive and OTA flags are not used. On an error, the controller
 * handles it and the activity runs its timeout handling.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;

import app.ble.command.PowerLevelCommand;
import app.lock.error.OperationException;

public class DeviceInitCallback implements PowerLevelCommand.PowerLevelCallback {
    public final DeviceInitActivity activity;

    public DeviceInitCallback(DeviceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPowerLevel(int level, boolean isAlive, boolean isOta) {
        activity.handleDeviceStatus(level);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onEvent(OperationException error) {
        DeviceInitActivity.getController(this.activity).handleError(error);
        activity.onOperationTimeout();
    }

    @Override
    public void onComplete() {

    }
}
