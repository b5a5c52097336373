package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import app.ble.command.PowerLevelCommand;
import app.lock.error.OperationException;

public class SlcDeviceControlCallback2 implements PowerLevelCommand.PowerLevelCallback {
    public final SlcDeviceControlActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onPowerLevel(int level, boolean charging, boolean low) {
        this.activity.onDeviceEvent(level, charging, low);
    }

    @Override
    public void onEvent(OperationException event) {
        this.activity.onEventError(event);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        SlcDeviceControlActivity.setRefreshingFor(this.activity, false);
        this.activity.checkFirmwareUpdateIfNeeded(false);
    }

    public SlcDeviceControlCallback2(SlcDeviceControlActivity paramSlcDeviceControlActivity) {
        this.activity = paramSlcDeviceControlActivity;
    }
}
