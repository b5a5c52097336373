/*
 * Maps profile-write progress onto the bind progress dialog. An ack sets step 1 and setting the
 * mode sets step 2. Setting the level sets step 2, marks the step view done, dismisses the dialog
 * and finishes with a result. Any error shows the bind failure.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;
import app.ble.command.ProfileWriteTask;
import app.lock.error.OperationException;

public class WifiDeviceBindListener implements ProfileWriteTask.ProfileListener {
    public final WifiDeviceBindActivity activity;

    public WifiDeviceBindListener(WifiDeviceBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onModeSet(byte mode) {
        activity.progressDialog.setStep(2);
    }

    @Override
    public void onLevelSet(byte level) {
        // Level is the last event handled here, so only this path dismisses the dialog and ends
        // the activity.
        activity.progressDialog.setStep(2);
        activity.progressDialog.stepView.done(true);
        activity.progressDialog.dismiss();
        WifiDeviceBindActivity.finishWithResult(activity);
    }

    @Override
    public void onAck() {
        activity.progressDialog.setStep(1);
    }

    @Override
    public void onEvent(OperationException t) {
        WifiDeviceBindActivity.showBindFailure(activity);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }
}
