/*
 * Turns a BLE task's outcome into a calibration result for PsensorCalibrationActivity. onSuccess
 * reports true and onEvent reports false. Start and complete do nothing, so the result arrives
 * only through those two methods.
 */
package app.activity.callbacks;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;
import com.meldatro.meldatro.activityviews.PsensorCalibrationActivity;

public class PsensorCallback implements AbstractBleTask.Callback {
    public final PsensorCalibrationActivity activity;

    public PsensorCallback(PsensorCalibrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEvent(OperationException err) {
        PsensorCalibrationActivity.onCalibrationResult(activity, false);
    }

    @Override
    public void onSuccess() {
        PsensorCalibrationActivity.onCalibrationResult(activity, true);
    }
}
