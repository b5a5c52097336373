/*
 * Sends a fixed query to the lock and passes one numeric result to a ResultCallback, with the
 * inherited timeout set to 2000. Devices other than 3 subscribe to a characteristic in prepare and
 * write 2 or 8 bytes of 0xFF, the width chosen by hasWideKey. Device 3 sends a 3-byte command
 * through sendData. Replies from either path reach handleData, which reports either the number or
 * a status code.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.ByteUtils;
import app.lock.error.InternalException;

import java.util.UUID;

public class HandshakeSession extends AbstractBleTask {
    public UUID serviceUuid3;
    public UUID charUuid;

    public interface ResultCallback extends Callback {
        void onResult(int i);
    }

    /**
     * Decides by reply length. One byte is a status: 14 succeeds, 15 ends with an internal error,
     * and any other value goes to reportErrorCode. Two bytes are read as a short, passing index 1
     * before index 0, and eight bytes are read as an int from offset 0; both then call onResult
     * and succeed. Other lengths, including an empty array, are ignored, so the task keeps
     * waiting. A null reply ends the session with an internal error.
     */
    public final void handleData(byte[] rawData) {
        if (rawData != null) {
            int length = rawData.length;
            if (length == 1) {
                byte commandByte = rawData[0];
                switch (commandByte) {
                    case 14:
                        succeed();
                        return;
                    case 15:
                        cleanup();
                        this.callback.onEvent(new InternalException());
                        unsubscribe();
                        return;
                    default:
                        reportErrorCode(rawData[0]);
                        return;
                }
            } else if (length != 2) {
                if (length == 8) {
                    ((ResultCallback) this.callback).onResult(ByteUtils.readInt(rawData, 0));
                } else {
                    return;
                }
            } else {
                ((ResultCallback) this.callback).onResult(ByteUtils.toShort(rawData[1], rawData[0]));
            }
            succeed();
            return;
        }
        cleanup();
        this.callback.onEvent(new InternalException(rawData));
        unsubscribe();
    }

    public final BleNotifyResponse notifyResponse3 = new BleNotifyResponse() {
        public void onNotify(UUID service, UUID characteristic, byte[] data) {
            // There is no length check here; handleData ignores an empty array.
            if (service.equals(HandshakeSession.this.serviceUuid3) && characteristic.equals(HandshakeSession.this.charUuid)) {
                handleData(data);
            }
        }

        // Subscription result codes are ignored.
        public void onResponse(int code) {
        }
    };

    @Override
    public void onPacket(byte[] bytes, boolean isNotify) {
        handleData(bytes);
    }

    public HandshakeSession(Context context, ConnectionInstance connection, ResultCallback cb) {
        super(context, connection, cb);
        if (this.connection.getDeviceId() != 3) {
            this.serviceUuid3 = Profile.getUUID(7, this.connection.getDeviceId());
            this.charUuid = Profile.getUUID(34, this.connection.getDeviceId());
        }
    }

    @Override
    public void prepare() {
        this.timeoutMillis = 2000;
        if (this.connection.getDeviceId() != 3) {
            this.connection.notify(this.serviceUuid3, this.charUuid, this.notifyResponse3);
        }
    }

    @Override
    public void begin() {
        super.begin();

        if (connection.getDeviceId() == 3) {
            // Device 3 gets {14, 4, 0}; the last byte stays 0 from array initialisation.
            byte[] output = new byte[3];
            output[0] = (byte) 14;
            output[1] = (byte) 4;
            sendData(output);
            return;
        }

        // Eight 0xFF bytes for devices with a wide key, two otherwise.
        byte[] key = connection.getDevice().hasWideKey()
                ? new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}
                : new byte[]{-1, -1};

        this.connection.write(this.serviceUuid3, this.charUuid, key, this.writeResponse);
    }

    @Override
    public void cleanup() {
        this.connection.clearRequests();
        if (this.connection.getDeviceId() != 3) {
            this.connection.unnotify(this.serviceUuid3, this.charUuid, this.unnotifyResponse);
        }
    }
}
