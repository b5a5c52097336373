/*
 * Receives the device version info read during device init. It stores the info on the activity and
 * then asks the activity to check for a firmware update; start, error and success events are
 * ignored.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;
import app.ble.command.VersionCommand;
import app.lock.error.OperationException;

/**
 *  获取设备版本信息的回调
 */

public class DeviceInitVersionCallback implements VersionCommand.VersionCallback {
    public final DeviceInitActivity activity;

    public DeviceInitVersionCallback(DeviceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onVersion(DeviceVersionInfo versionInfo) {
        // The info is stored before checkFirmwareUpdate runs, because that method is called with
        // no arguments.
        activity.deviceVersionInfo = versionInfo;
        activity.checkFirmwareUpdate();
    }

    @Override
    public void onComplete() {

    }
}
