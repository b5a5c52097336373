/*
 * Forwards the outcome of a lock task to the key detail screen as one boolean:
 * onOperationResult(true) on success and false on any error. Start and completion do nothing.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class MolockLockCallback implements AbstractBleTask.Callback {
    public final MolockKeyDetailActivity activity;

    public MolockLockCallback(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException error) {
        activity.onOperationResult(false);
    }

    @Override
    public void onSuccess() {
        activity.onOperationResult(true);
    }

    @Override
    public void onComplete() {

    }
}
