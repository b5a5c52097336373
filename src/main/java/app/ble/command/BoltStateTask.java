/*
 * Reads the key or bolt state the lock reports and passes it as a KeyType to a KeyStateListener
 * callback. The constructor resolves the UUIDs from Profile, prepare subscribes, begin issues the
 * request, and cleanup clears pending requests and unsubscribes. Device id 0 reads the
 * characteristic and is answered through readListener. Other GATT ids write one byte and are
 * answered through notifyListener. Id 3 sends a packet through sendData and uses no UUIDs.
 */
package app.ble.command;

import android.content.Context;

import app.lock.command.KeyType;
import app.lock.error.OpenNotifyException;
import app.lock.error.ReadFailedException;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

public class BoltStateTask extends AbstractBleTask {

    public UUID serviceUuid22;
    public UUID characteristicUuid13;

    public interface KeyStateListener extends Callback {
        void onStateChanged(KeyType type);
    }

    public BoltStateTask(Context context, ConnectionInstance connection, Callback callback) {
        super(context, connection, callback);
        // Device id 3 leaves both UUIDs null; every method below returns early or uses sendData
        // for that id, so the GATT calls that take them are skipped.
        if (this.connection.getDeviceId() == 3) return;

        serviceUuid22 = Profile.getUUID(7, this.connection.getDeviceId());
        characteristicUuid13 = Profile.getUUID(14, this.connection.getDeviceId());
    }

    @Override
    public void prepare() {
        // The 1.5 second timeout is set before the early returns, so it applies to every device
        // id.
        timeoutMillis = 1500L;

        if (connection.getDeviceId() == 3) return;

        // Id 0 gets its answer from a direct read in begin, so it needs no subscription.
        if (connection.getDeviceId() == 0) return;

        connection.notify(serviceUuid22, characteristicUuid13, notifyListener);
    }

    @Override
    public void begin() {
        super.begin();

        if (connection.getDeviceId() == 0) {
            connection.read(serviceUuid22, characteristicUuid13, readListener);
        } else if (connection.getDeviceId() == 3) {
            byte[] packet = new byte[]{0x10, 0x04, 0x00};
            sendData(packet);
        } else {
            connection.write(serviceUuid22, characteristicUuid13, new byte[]{(byte) 0xFF}, writeResponse);
        }
    }

    @Override
    public void cleanup() {
        // Pending requests are cleared for every id, ahead of the early returns.
        connection.clearRequests();

        if (connection.getDeviceId() == 3) return;

        if (connection.getDeviceId() == 0) return;

        // Unsubscribes only the ids that prepare subscribed, that is, neither 0 nor 3.
        connection.unnotify(serviceUuid22, characteristicUuid13, unnotifyResponse);
    }

    public final BleReadResponse readListener = new BleReadResponse() {
        @Override
        public void onResponse(int code, byte[] data) {
            // Code 0 calls succeed even when the callback is not a KeyStateListener; a nonzero
            // code reports ReadFailedException instead and does not succeed.
            if (code == 0) {
                if (callback instanceof KeyStateListener) {
                    KeyType type;
                    if (connection.getDeviceId() == 0x00) {
                        // Id 0 checks data[1] first, so {0x01, 0x03} yields DEAD_BOLT rather than
                        // KEY_1; this needs at least two bytes of data.
                        if (data[1] == 0x03) type = KeyType.DEAD_BOLT;
                        else if (data[0] == 0x01) type = KeyType.KEY_1;
                        else if (data[0] == 0x02) type = KeyType.KEY_2;
                        else type = KeyType.UNKNOWN;
                    } else {
                        if (data[0] == 0x01) type = KeyType.KEY_1;
                        else if (data[0] == 0x02) type = KeyType.KEY_2;
                        else if (data[0] == 0x03) type = KeyType.DEAD_BOLT;
                        else type = KeyType.UNKNOWN;
                    }

                    ((KeyStateListener) callback).onStateChanged(type);
                }

                succeed();
            } else {
                reportEvent(new ReadFailedException(code));
            }
        }
    };

    public final BleNotifyResponse notifyListener = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
            // Code 0 does nothing here, because the result arrives later through onNotify.
            if (code != 0) {
                reportEvent(new OpenNotifyException(code));
            }
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Notifications from any other service and characteristic pair are ignored and do not
            // complete the task.
            if (service.equals(serviceUuid22) && character.equals(characteristicUuid13)) {
                if (callback instanceof KeyStateListener) {
                    KeyType type;
                    if (value[0] == 0x01) type = KeyType.KEY_1;
                    else if (value[0] == 0x02) type = KeyType.KEY_2;
                    else if (value[0] == 0x03) type = KeyType.DEAD_BOLT;
                    else type = KeyType.UNKNOWN;

                    ((KeyStateListener) callback).onStateChanged(type);
                }

                // The first matching notification completes the task, whatever state it decodes
                // to.
                succeed();
            }
        }
    };
}
