/*
 * BLE task callback for PadlockControlActivity that acts only on success, by calling
 * startAddFingerprint. Start, error and completion are left empty, so a failed task triggers no
 * step from this listener.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class PadlockControlListener implements AbstractBleTask.Callback {
    public final PadlockControlActivity activity;

    public PadlockControlListener(PadlockControlActivity activity) {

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
        PadlockControlActivity.startAddFingerprint(activity);
    }

    @Override
    public void onComplete() {

    }
}
