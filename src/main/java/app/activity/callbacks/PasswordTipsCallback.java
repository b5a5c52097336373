package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PasswordTipsActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class PasswordTipsCallback implements AbstractBleTask.Callback {
    public final PasswordTipsActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {
        this.activity.handleOperationError();
    }

    @Override
    public void onFailure() {}

    @Override
    public void onComplete() {
        PasswordTipsActivity.callCreateKey(this.activity);
    }

    public PasswordTipsCallback(PasswordTipsActivity paramPasswordTipsActivity) {
        this.activity = paramPasswordTipsActivity;
    }
}
