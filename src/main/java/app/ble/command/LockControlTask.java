/*
 * Asks the lock to change state by writing a single 1 byte to a control characteristic, then waits
 * for the result on that same characteristic. prepare subscribes to notifications before begin
 * writes, so the reply has a listener ready, and cleanup unsubscribes. A notification of 14
 * completes the task, 3 is ignored, 15 is reported as an InternalException, and any other value is
 * passed to reportErrorCode.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;

import java.util.UUID;

/**
 * Used to change the state of the lock.
 */
public class LockControlTask extends AbstractBleTask {
    public final UUID serviceUuid;
    public final UUID charUuid;

    /**
     * Constructs a new LockControlTask.
     *
     * @param context The active context.
     * @param connection Used to communicate with the lock.
     * @param callback  Callback for notifying about the task completion.
     */
    public LockControlTask(Context context, ConnectionInstance connection, Callback callback) {
        super(context, connection, callback);
        // Both UUIDs depend on the device id, so the connection must already report its device id
        // when the task is constructed.
        serviceUuid = Profile.getUUID(16, connection.getDeviceId());
        charUuid = Profile.getUUID(21, connection.getDeviceId());
    }

    @Override
    public void prepare() {
        // At 45 seconds, this is the longest timeout among these tasks.
        timeoutMillis = 45000L;
        connection.notify(serviceUuid, charUuid, notifyResponse);
    }

    @Override
    public void begin() {
        super.begin();
        byte[] bytes = {1};
        connection.write(serviceUuid, charUuid, bytes, writeResponse);
    }

    /**
     * Clears pending requests and stops the control notifications.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        connection.unnotify(serviceUuid, charUuid, unnotifyResponse);
    }

    public final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Notifications from other characteristics also reach this listener; they are ignored.
            if (service.equals(serviceUuid) && character.equals(charUuid)) {
                // Only single-byte replies are valid; a null or longer payload is reported along
                // with the raw value.
                if (value == null || value.length != 1) {
                    reportEvent(new InternalException(value));
                    return;
                }
                // 状态
                switch (value[0]) {
                    case 15:
                        reportEvent(new InternalException());
                        return;

                    case 3:
                        // A value of 3 leaves the task running, so it keeps waiting for a later
                        // notification or for the timeout.
                        return;

                    case 14:
                        succeed();
                        return;
                    default:
                        reportErrorCode(value[0]);
                }
            }
        }

        @Override
        public void onResponse(int code) {
            // A non-zero code means the subscription failed; it is reported as
            // OpenNotifyException.
            if (code != 0) {
                reportEvent(new OpenNotifyException(code));
            }
        }
    };
}
