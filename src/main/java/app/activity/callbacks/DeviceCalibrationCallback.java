/*
 * Reports the outcome of an automatic calibration task on the calibration test screen. Success and
 * failure both hide the calibration progress first. Success then moves to the next page, while
 * failure picks a dialog from the error code.
 */
package app.activity.callbacks;

import android.content.Context;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.DeviceCalibrationTestActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class DeviceCalibrationCallback implements AbstractBleTask.Callback {
    public final DeviceCalibrationTestActivity activity;

    public DeviceCalibrationCallback(DeviceCalibrationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Context context = this.activity.context2;
    }

    @Override
    public void onEvent(OperationException error) {
        Context context = this.activity.context2;
        new StringBuilder("****** 自动校准失败 ").append(error.toString()).toString();
        int code = error.code;
        this.activity.showCalibratingProgress(false);
        // Each known code gets its own response: -1 shows the recalibration_tips text, 1 the
        // clibration_time_out text, 6 the low-battery dialog and 9 the not_install text. Any other
        // code only hides the progress.
        if (code == -1) {
            this.activity.showTipDialog(this.activity.context2.getString(R.string.recalibration_tips), true);

        } else if (code == 1) {
            this.activity.showTipDialog(this.activity.context2.getString(R.string.clibration_time_out), true);
        } else if (code == 6) {
            this.activity.showLowBatteryDialog();
        } else if (code == 9) {
            this.activity.showTipDialog(this.activity.context2.getString(R.string.not_install), true);
        }
    }

    @Override
    public void onSuccess() {
        Context context = this.activity.context2;
        this.activity.showCalibratingProgress(false);
        this.activity.moveToNextPage();
    }

    @Override
    public void onComplete() {

    }
}
