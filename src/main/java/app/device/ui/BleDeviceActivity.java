/*
 * Base for screens that work with one BLE device described by deviceInfo. onResume calls
 * reconnect, which takes one of three paths: it rebinds connectionCallback to a live link, scans
 * when no Device is known yet, or connects directly. A scan hit goes through onDeviceFound to
 * connectDevice after a short delay. connectionCallback reports the result to onConnected,
 * onBleConnectFailed, onConnectionLost or onBleServiceError, which update the flags and show
 * dialogs. An idle timer restarts on each touch release and is cancelled on touch down and in
 * onStop. When it fires, the device is disconnected and the disconnect dialog shows the timeout
 * message.
 */
package app.device.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.model.device.Device;

import app.ble.command.FirmwareUploadTask;
import app.util.LogUtils;
import app.util.ByteUtils;
import app.lock.error.OperationException;
import net.gardanex.ApiCallback;
import app.res.strings.StringResources;
import dialog.BaseDialog;
import net.valroza.listener.ConnectionListener;
import net.valroza.listener.DeviceCallback;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

import java.util.Map;

public abstract class BleDeviceActivity extends BluetoothActivity {

    /**
     * Guards scanCallback so onDeviceFound runs only once per scan. reconnect clears it before
     * starting a new scan.
     */
    public boolean deviceFound;
    /**
     * Scan duration passed to startScan, in milliseconds (4.5 seconds).
     */
    public int scanTimeoutMs = 4500;
    public boolean connected = false;
    public boolean connecting;
    /**
     * Set by disconnectManually, so that showResetResult shows the reset-success dialog instead of
     * the disconnect dialog.
     */
    public boolean resetDone = false;
    /**
     * Set when the idle timer fires, so showDisconnectDialog picks the timeout message.
     */
    public boolean timedOut = false;
    public ErrorHandler errorHandler;
    /**
     * When true, the idle timer is never started or cancelled and touches have no effect on it.
     */
    public boolean disableIdleTimeout = false;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes after the last touch release before the
     * idle disconnect.
     */
    public long idleTimeoutMs = 5 * 60 * 1000;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on the UI
     * thread.
     */
    public Handler handler = new Handler();

    /**
     * Set when the SDK reports a connection. onBleConnectFailed resets it to null.
     */
    public ConnectionInstance connection = null;

    /**
     * Receives scan results. Only a device whose MAC equals deviceInfo's MAC triggers
     * onDeviceFound, and onUpdate reports not-found while no match has been seen.
     */
    public DeviceCallback scanCallback = new DeviceCallback() {
        @Override
        public void onDeviceChanged(Device device) {
            // It's the device we want
            if (device.getMac().equals(deviceInfo.getMac())) {
                if (!deviceFound) {
                    onDeviceFound(device);
                    deviceFound = true;
                }
            }
        }

        @Override
        public void onUpdate() {
            if (!deviceFound) {
                onDeviceNotFound();
            }
        }
    };
    /**
     * Routes SDK connection events to this activity's handlers. Each failure path also clears
     * connecting.
     */
    public ConnectionListener connectionCallback = new ConnectionListener() {
        @Override
        public void onConnectFailed() {
            onBleConnectFailed();
            connecting = false;
        }

        @Override
        public void onConnected(ConnectionInstance connection) {
            BleDeviceActivity.this.connection = connection;
            // Fills in the Device only when deviceInfo has none, so a Device stored by
            // onDeviceFound is kept.
            if (null == deviceInfo.getDevice()) {
                deviceInfo.updateDevice(BleDeviceActivity.this.connection.getDevice());
            }
            BleDeviceActivity.this.onConnected();
        }

        // Any message from the SDK is handled as a lost connection.
        @Override
        public void onMessage(String string) {
            onConnectionLost();
            connecting = false;
        }

        @Override
        public void onCheckFailed() {
            onBleServiceError();
            connecting = false;
        }
    };

    /**
     * Removing the Device from deviceInfo makes hasNoDevice true. The next reconnect then scans
     * for the device instead of connecting directly.
     */
    public void onBleConnectFailed() {
        connection = null;
        dismissDialog();
        getString(StringResources.ble_connect_failed);
        String title = getString(StringResources.tips);
        String message = getString(StringResources.plz_restart_ble);
        dialogHelper.showSimpleAlert(title, message, new NoOpDismissListener(this));
        deviceInfo.updateDevice(null);
    }

    public void onConnected() {
        dismissDialog();
        connected = true;
        // For a device flagged as having abnormal data, this queues a FirmwareUploadTask. Its
        // AbnormalDataCallback uploads the data and clears the flag on success.
        if (connection.getDevice().isHasAbnormal()) {
            FirmwareUploadTask task = new FirmwareUploadTask(this, connection,
                    new AbnormalDataCallback(this));
            task.enqueue();
        }
    }

    /**
     * Runs idleTimeoutMs after the last touch release. timedOut is set before disconnecting, so
     * any disconnect dialog shown afterwards uses the timeout message.
     */
    public Runnable idleDisconnectTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            disconnectIfConnected();
        }
    };

    /**
     * Shows a warning whose button finishes the activity through ActivityFinishListener.
     */
    public void onBleServiceError() {
        String title1 = getString(StringResources.warning);
        String message1 = getString(StringResources.ble_service_error);
        dialogHelper.showSimpleAlert(title1, message1, new ActivityFinishListener(this));
    }

    /**
     * Reached from onConnectionLost. resetDone separates a disconnect started by
     * disconnectManually, which gets the success dialog leading home, from any other loss, which
     * gets the disconnect dialog.
     */
    public void showResetResult() {
        dismissDialog();
        // only show a dialog while the app is in the foreground
        if (app.isForeground()) {
            // if reset success
            if (resetDone) {
                String title = getString(StringResources.tips);
                String message = getString(StringResources.reset_dev_success_tips);
                dialogHelper.showSimpleAlert(title, message, new RestartOnConfirmListener(this));
            } else {
                showDisconnectDialog();
            }
        }
    }

    /**
     * Returns early when the current connection reports status 2. Otherwise it may show a loading
     * dialog, refreshes the stored SlcData record, and asks the OperateClient to connect using the
     * stored key.
     */
    public void connectDevice(boolean readInfo) {
        // Already connect
        if (null != connection && connection.getConnectStatus() == 2) {
            return;
        }

        // Already has connection
        if (null != connection && !connection.isKeepAlive()) {
            showDisconnectDialog();
        }

        // isRefreshable decides whether the user can cancel the loading dialog.
        if (shouldShowConnecting()) {
            showLoadingDialog(getString(StringResources.scan_device_connecting), isRefreshable());
        }

        /**
         * 更新蓝牙名称
         */
        if (deviceInfo.isDeviceEnable() && deviceInfo.isInit()) {
            // Copies the current name and profile version into the Realm record for this MAC in
            // one transaction. Nothing is written when no record exists.
            SlcData slcData = ByteUtils
                    .findFirst(SlcData.class, "mac", deviceInfo.getMac());
            if (null != slcData) {
                io.realm.Realm repository = io.realm.Realm.getDefaultInstance();
                repository.beginTransaction();
                slcData.setName(deviceInfo.getName());
                slcData.setProfile(deviceInfo.getDeviceProfileVersion());
                repository.insertOrUpdate(slcData);
                repository.commitTransaction();
            }
        }

        // createDeviceKey returns null when no key is stored for this MAC, and that null is passed
        // to the SDK as it is.
        operateClient.connectWithOptions(deviceInfo.getDevice(),
                createDeviceKey(),
                readInfo,
                connectionCallback);
    }

    /**
     * Static bridge that AbnormalDataCallback uses to reach uploadEvent.
     */
    public static void uploadEventOf(BleDeviceActivity activity, byte[] event) {
        activity.uploadEvent(event);
    }

    /**
     * Called when the scan ends without finding the device.
     */
    public void onDeviceNotFound() {
        showToast(getString(StringResources.can_not_find_device));
        dismissDialog();
    }

    /**
     * Does nothing until a connection has been set. The disconnect goes to the OperateClient by
     * MAC, not through the connection object.
     */
    public void disconnectIfConnected() {
        if (connection == null) {
            return;
        }
        operateClient.disconnect(deviceInfo.getMac());
    }

    /**
     * Marks the disconnect as intended before it happens, so showResetResult treats the resulting
     * loss as a successful reset.
     */
    public void disconnectManually() {
        resetDone = true;
        disconnectIfConnected();
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Looks up the first stored MyKey for this MAC. A phone key becomes an ExtendedDeviceRecord
     * that carries its name, any other key becomes a ShareKeyRecord, and a missing key gives null.
     */
    public BaseKeyCommand createDeviceKey() {
        MyKey key = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
        if (key == null) {
            return null;
        }

        if (key.isPhoneKey()) {
            return new ExtendedDeviceRecord(
                    key.getKeyData(),
                    key.getKeyName(),
                    key.getMac());
        }

        return new ShareKeyRecord(key.getKeyData(), key.getMac());
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP returns to an existing home activity instance and closes
     * the screens above it, rather than creating a new one.
     */
    public void openHomeActivity() {
        Intent intent = new Intent(BleDeviceActivity.this, app.getHomeActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * @return whether connection is success
     */
    public boolean ensureConnected() {
        // Only status 2 counts as connected. Otherwise the disconnect dialog is shown (when
        // auto-connect is enabled) and false is returned.
        if (null != connection && connection.getConnectStatus() == 2) {
            return true;
        }

        showDisconnectDialog();
        return false;
    }

    public boolean hasNoDevice() {
        return deviceInfo.getDevice() == null;
    }

    /**
     * Subclasses return false to skip reconnect in onResume and to suppress showDisconnectDialog.
     */
    public boolean isAutoConnectEnabled() {
        return true;
    }

    // This function is used to set the flag related
    // to whether connecting dialog need to be displayed.
    public boolean shouldShowConnecting() {
        return true;
    }

    // Scan device in the range
    public void startScan() {
        operateClient.startScan(scanTimeoutMs, scanCallback);
    }

    /**
     * The idle timer starts on both paths that do not scan. The scan path starts no timer here.
     */
    public void reconnect() {
        // If connection already established, just register for callback
        if (operateClient.isConnected(deviceInfo.getMac())) {
            startIdleTimer();
            operateClient.setCallbackFor(deviceInfo.getMac(), connectionCallback);
        } else if (hasNoDevice()) {
            // Cleared so that the new scan's first match is accepted.
            deviceFound = false;
            startScan();
        } else {
            startIdleTimer();
            connectDevice(false);
        }
    }

    /**
     * Only auto-connect screens show this dialog. The message is the timeout text if timedOut is
     * set, otherwise the background text if stopped is set, otherwise the generic text. Confirming
     * goes to the home screen.
     */
    public void showDisconnectDialog() {
        if (!isAutoConnectEnabled()) {
            return;
        }

        dismissDialog();
        String title = getString(StringResources.tips);
        String message = getString(StringResources.ble_disconnect);

        if (timedOut) {
            message = getString(StringResources.timeout_disconnect);
        } else if (stopped) {
            message = getString(StringResources.background_disconnect);
        }

        dialogHelper.showSimpleAlert(title, message, new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
                openHomeActivity();
            }
        });
    }

    // Start the idle timer
    public void startIdleTimer() {
        if (disableIdleTimeout) {
            return;
        }
        // Cancelling first means a restart never leaves two disconnect tasks pending.
        cancelIdleTimer();
        handler.postDelayed(idleDisconnectTask, idleTimeoutMs);
    }

    // Cancel the idle timer
    public void cancelIdleTimer() {
        if (disableIdleTimeout) {
            return;
        }
        handler.removeCallbacks(idleDisconnectTask);
    }

    /**
     * Stops scanning, stores the found Device, and restores the hasKey value read before
     * updateDevice. It then connects 300 ms later.
     */
    public void onDeviceFound(Device device) {
        operateClient.stopScan();

        boolean hasKey = deviceInfo.isHasKey();
        deviceInfo.updateDevice(device);
        deviceInfo.setHasKey(hasKey);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(false);
            }
        }, 300);
    }

    /**
     * Delegates to the ErrorHandler created in onCreate.
     */
    public void handleError(OperationException e) {
        errorHandler.handleError(e);
    }

    /**
     * Posts the device MAC and the hex-encoded event to the report API, running the request on an
     * IO thread and observing on the main thread. bindToLifecycle ends the subscription with this
     * activity's lifecycle.
     */
    public final void uploadEvent(byte[] event) {
        Map<String, Object> params = LogUtils.newMap();
        params.put("deviceMac", deviceInfo.getMac());
        params.put("event", ByteUtils.toHexString(event));

        RetrofitHelper.getApiService()
                .unreportEventUpload(params)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        CommonResponse res = (CommonResponse) object;
                    }
                });
    }

    /**
     * Dispatch touch events, restart the idle timer
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableIdleTimeout) {
            return super.dispatchTouchEvent(ev);
        }

        // A finger down pauses the countdown and lifting it restarts the full timeout, so the
        // device stays connected while the user is interacting.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelIdleTimer();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            startIdleTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // deviceInfo has already been read from the intent or saved state by
        // BluetoothActivity.onCreate, through the super call above.
        if (deviceInfo == null) {
            String tips = getLocalClassName() + " Start Error, get the null device info.";
            finish();
        }

        // Create error handler
        errorHandler = new ErrorHandler(this, deviceInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reconnect here
        if (isAutoConnectEnabled()) {
            // Runs on every resume, after BluetoothActivity.onResume has handled permissions and
            // Bluetooth.
            reconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the idle countdown, and reconnect in onResume restarts it.
        cancelIdleTimer();
    }

    public void onConnectionLost() {
        // After destruction only the flag is updated, so no dialog is shown on a destroyed window.
        if (isDestroyed()) {
            connected = false;
            return;
        }

        connected = false;
        showResetResult();
    }
}
