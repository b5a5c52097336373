/*
 * Writes a key selection to one device characteristic and reports the device's notified reply
 * through the task callback. prepare subscribes to the same service and characteristic that begin
 * writes to, so the reply arrives in notifyCallback. A success first byte ends the task through
 * succeed. Any other first byte clears the subscription and reports an InternalException that
 * carries the raw reply. Both UUIDs depend on the connection's device id, so they are resolved
 * once, in the constructor.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.lock.command.KeyType;
import app.util.ByteUtils;

import java.util.UUID;

public class AlertKeyCommand extends AbstractBleTask {

    public final UUID serviceUuid9;
    public final UUID characteristicUuid2;

    public final KeyType keyType;

    /**
     * Each failure path calls cleanup before it reports the error and calls unsubscribe after it.
     */
    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(serviceUuid9) && character.equals(characteristicUuid2)) {

                if (ByteUtils.isSuccess(value[0])) {

                    succeed();

                } else {

                    cleanup();

                    callback.onEvent(new InternalException(value));

                    unsubscribe();

                }

            }

        }

        // A nonzero code means the subscription itself failed, so no reply can arrive. Zero is
        // ignored because success is reported only from onNotify.
        @Override
        public void onResponse(int code) {

            if (code != 0) {

                cleanup();

                callback.onEvent(new OpenNotifyException(code));

                unsubscribe();

            }

        }

    };

    public AlertKeyCommand(Context context, ConnectionInstance connection,

                                   KeyType keyType, Callback callback) {

        super(context, connection, callback);

        this.keyType = keyType;

        serviceUuid9 = Profile.getUUID(7, connection.getDeviceId());
        characteristicUuid2 = Profile.getUUID(14, connection.getDeviceId());

    }

    @Override
    public void prepare() {

        this.connection.notify(this.serviceUuid9, this.characteristicUuid2, this.notifyCallback);

    }

    @Override
    public void begin() {

        super.begin();

        byte[] buffer;

        // Device id 0 takes two bytes: KEY_1 gives {1, 1}, KEY_2 gives {2, 1}, and any other key
        // type, including null, gives {1, 3}. Every other id sends a single byte of 1, 2 or 3.
        if (connection.getDeviceId() == 0) {

            buffer = new byte[2];

            if (KeyType.KEY_1 == keyType) {

                buffer[0] = 1;

                buffer[1] = 1;

            } else if (KeyType.KEY_2 == keyType) {

                buffer[0] = 2;

                buffer[1] = 1;

            } else {

                buffer[0] = 1;

                buffer[1] = 3;

            }

        } else {

            buffer = new byte[1];

            if (KeyType.KEY_1.equals(keyType)) {

                buffer[0] = 1;

            } else if (KeyType.KEY_2.equals(keyType)) {

                buffer[0] = 2;

            } else {

                buffer[0] = 3;

            }

        }

        connection.write(serviceUuid9, characteristicUuid2, buffer, writeResponse);

    }

    /**
     * Drops queued requests, then unsubscribes from the characteristic that prepare subscribed to.
     */
    @Override
    public void cleanup() {

        connection.clearRequests();

        connection.unnotify(this.serviceUuid9, this.characteristicUuid2, this.unnotifyResponse);

    }

}
