/*
 * Receives the battery reading from a PowerLevelCommand on PadlockControlActivity. Each reading
 * updates the battery view, and the hint text shows either the charging label or the percentage.
 * When the command completes, the device info is synced, and any error goes to the activity's
 * device manager.
 */
package app.activity.callbacks;

import app.ble.command.PowerLevelCommand;
import app.lock.error.OperationException;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;

public class PadlockCallback implements PowerLevelCommand.PowerLevelCallback {
    public final PadlockControlActivity activity;

    public PadlockCallback(PadlockControlActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        PadlockControlActivity.syncDeviceInfo(activity);
    }

    @Override
    public void onEvent(OperationException err) {

        PadlockControlActivity.getDeviceManager(activity).handleError(err);
    }

    @Override
    public void onPowerLevel(int level, boolean charging, boolean flag) {
        activity.binding.batteryView.setBatteryState(level, charging);

        if (charging) {
            activity.viewModel.hintText.set(activity.getString(R.string.charging));
        } else {
            // For example, level 75 while not charging shows "75%".
            activity.viewModel.hintText.set(level + "%");
        }
    }
}
