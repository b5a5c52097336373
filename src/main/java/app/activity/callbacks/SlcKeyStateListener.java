/*
 * Maps the KeyType reported by a BoltStateTask to the activity's installType and lockType, then
 * saves the device data. The task's lifecycle callbacks do nothing.
 */
package app.activity.callbacks;

import app.ble.command.BoltStateTask;
import app.lock.command.KeyType;
import app.lock.error.OperationException;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

public class SlcKeyStateListener implements BoltStateTask.KeyStateListener {
    public final SlcKeyManageActivity activity;

    public SlcKeyStateListener(SlcKeyManageActivity activity) {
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
    }

    @Override
    public void onEvent(OperationException err) {

    }

    @Override
    public void onStateChanged(KeyType key) {
        // As installType/lockType, KEY_1 gives 1/1, KEY_2 gives 1/2 and DEAD_BOLT gives 3/1. Any
        // other value, null included, sets both to 0.
        if (key == KeyType.KEY_1) {
            activity.installType = 1;
            activity.lockType = 1;
        } else if (key == KeyType.KEY_2) {
            activity.installType = 1;
            activity.lockType = 2;
        } else if (key == KeyType.DEAD_BOLT) {
            activity.installType = 3;
            activity.lockType = 1;
        } else {
            activity.installType = 0;
            activity.lockType = 0;
        }
        // The save runs on every report, including the fallback case.
        SlcKeyManageActivity.saveDeviceData(activity);
    }
}
