package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcSettingActivity;

import app.ble.command.DataReadTask;
import app.lock.error.OperationException;

public class SlcSettingCallback implements DataReadTask.ResultListener {
    public final SlcSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onSuccess() {}

    @Override
    public void onComplete() {
        SlcSettingActivity.checkDeviceProfile(this.activity);
    }

    @Override
    public void onResult(int index, int code, String value) {
        this.activity.enabled = (value.length() > 0);
    }

    public SlcSettingCallback(SlcSettingActivity paramSlcSettingActivity) {
        this.activity = paramSlcSettingActivity;
    }
}
