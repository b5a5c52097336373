package app.ble.command;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import app.lock.error.OperationException;

/**
 * Battery reading of the lock control screen: shows the level (and the low-battery warning),
 * reports errors through the screen's error handler.
 */
public class PowerLevelCallback implements PowerLevelCommand.PowerLevelCallback {
    public final SlcDeviceControlActivity activity;

    public PowerLevelCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException exception) {
        activity.onEventError(exception);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onPowerLevel(int level, boolean charging, boolean low) {
        activity.onDeviceEvent(level, charging, low);
    }
}
