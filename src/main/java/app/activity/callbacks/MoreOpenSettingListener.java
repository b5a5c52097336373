package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import app.ble.command.DeviceInfoCommand;
import app.ble.command.LockStatusTask;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;

public class MoreOpenSettingListener implements LockStatusTask.LockStateListener {
    public final MoreOpenSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onSuccess() {}

    @Override
    public void onLockState(LockStatusTask.LockState state) {
        if (state.equals(LockStatusTask.LockState.HoldOpenFunction)) {
            activity.binding.holdOpenSwitch.setEnabled(true);
        }
        if (state.equals(LockStatusTask.LockState.HoldOpen)) {
            activity.binding.holdOpenSwitch.setChecked(true);
        } else if (state.equals(LockStatusTask.LockState.HoldClose)) {
            activity.binding.holdOpenSwitch.setChecked(false);
        }
    }

    @Override
    public void onComplete() {
        activity.binding.holdOpenSwitch.setOnCheckedChangeListener(new HoldOpenCheckedListener(activity));
        ExtendedDeviceRecord extendedDeviceInfo = new ExtendedDeviceRecord(activity.key.getKeyData(), activity.key.getKeyName(), activity.key.getMac());
        extendedDeviceInfo.flags = ((short) activity.key.getKey_id());
        new DeviceInfoCommand(activity, activity.connection,
                extendedDeviceInfo, new MoreOpenSettingCallback(activity)).enqueue();
    }

    public MoreOpenSettingListener(MoreOpenSettingActivity paramMoreOpenSettingActivity) {
        this.activity = paramMoreOpenSettingActivity;
    }
}
