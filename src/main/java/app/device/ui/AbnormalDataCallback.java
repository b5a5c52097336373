/*
 * Upload callback that BleDeviceActivity.onConnected attaches to a FirmwareUploadTask when the
 * connected device is flagged abnormal. Raw data goes to the activity's event upload, and a
 * successful task clears the flag.
 */
package app.device.ui;

import app.ble.command.FirmwareUploadTask;
import app.util.ByteUtils;
import app.lock.error.OperationException;

public class AbnormalDataCallback implements FirmwareUploadTask.UploadCallback {

    public final BleDeviceActivity activity;

    public AbnormalDataCallback(BleDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException e) {
    }

    /**
     * Forwards the raw bytes to BleDeviceActivity.uploadEvent, which hex-encodes them and posts
     * them with the device MAC.
     */
    public void handleData(byte[] data) {
        String event = ByteUtils.toHexString(data);
        BleDeviceActivity
                .uploadEventOf(activity, data);
    }

    @Override
    public void onSuccess() {
        // Clearing the flag keeps the next onConnected from queueing another upload task for this
        // device.
        activity.deviceInfo.getDevice().setHasAbnormal(false);
    }

    @Override
    public void onComplete() {

    }
}
