package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MokeyAddKeyActivity;

import app.ble.command.DeviceConnectCommand;
import app.ble.command.LockSetupTask;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

public class MokeyAddKeyCallback implements LockSetupTask.SetupCallback {
    public final MokeyAddKeyActivity activity;

    @Override
    public void onSetupComplete(ExtendedDeviceRecord payload, ShareKeyRecord shareInfo) {
        this.activity.keyAddPayload = payload;
        this.activity.keyShareInfo = shareInfo;
        new DeviceConnectCommand(this.activity, this.activity.connection2, this.activity.keyAddPayload, this.activity.deviceInfo.getDevice(), new MokeyAddKeyConnectCallback(this.activity)).enqueue();
    }

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {
        this.activity.dismissDialog();
        this.activity.handleError(event);
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onComplete() {}

    public MokeyAddKeyCallback(MokeyAddKeyActivity paramMokeyAddKeyActivity) {
        this.activity = paramMokeyAddKeyActivity;
    }
}
