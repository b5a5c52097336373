package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class MoreOpenSettingCallbackTwo implements AbstractBleTask.Callback {
    public final MoreOpenSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onSuccess() { activity.openAddFingerKey(); }

    @Override
    public void onComplete() {}

    public MoreOpenSettingCallbackTwo(MoreOpenSettingActivity paramMoreOpenSettingActivity) {
        this.activity = paramMoreOpenSettingActivity;
    }
}
