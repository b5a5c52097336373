package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcResetActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class SlcResetCallback implements AbstractBleTask.Callback {
    public final SlcResetActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) { activity.handleError(event); }

    @Override
    public void onSuccess() { activity.requestFactoryReset(); }

    @Override
    public void onComplete() {}

    public SlcResetCallback(SlcResetActivity paramSlcResetActivity) {
        this.activity = paramSlcResetActivity;
    }
}
