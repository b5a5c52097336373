/*
 * Routes a battery-level read on the control screen. The level and charging flag update the
 * battery display, and errors go to the screen's BLE error handler. Completion refreshes the state
 * unless the screen's processing flag is set.
 */
package app.activity.callbacks;

import app.ble.command.PowerLevelCommand;
import app.lock.error.OperationException;

import com.meldatro.meldatro.activityviews.MokeyControlActivity;

public class MokeyControlStateListener implements PowerLevelCommand.PowerLevelCallback {

    public final MokeyControlActivity activity;

    public MokeyControlStateListener(MokeyControlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        if (activity.processing) {
            return;
        }
        MokeyControlActivity.refreshState(activity);
    }

    @Override
    public void onEvent(OperationException t) {
        activity.onBleError(t);
    }

    @Override
    public void onPowerLevel(int level, boolean charging, boolean isSoleLevel) {
        MokeyControlActivity.updateBatteryFor(activity, level, charging);
    }

    @Override
    public void onSuccess() {

    }
}
