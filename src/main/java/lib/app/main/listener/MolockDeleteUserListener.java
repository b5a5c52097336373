package lib.app.main.listener;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 * Result of deleting a user (key) from a Molock: closes the detail screen on success.
 */
public class MolockDeleteUserListener implements AbstractBleTask.Callback {
    public final MolockKeyDetailActivity activity;
    public boolean success;

    public MolockDeleteUserListener(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException exception) {
        activity.handleError(exception);
    }

    @Override
    public void onSuccess() {
        success = true;
    }

    @Override
    public void onComplete() {
        activity.onOperationResult(success);
    }
}
