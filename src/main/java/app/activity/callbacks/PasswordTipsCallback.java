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
        PasswordTipsActivity.showSaveFailure(this.activity);
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onComplete() {
        PasswordTipsActivity.callCreateKey(this.activity);
    }

    public PasswordTipsCallback(PasswordTipsActivity paramPasswordTipsActivity) {
        this.activity = paramPasswordTipsActivity;
    }
}
