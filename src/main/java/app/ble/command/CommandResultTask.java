/*
 * Asks the device for a 16-bit value and delivers it through ValueListener.onValue. begin sends
 * the opening command: through sendData for device id 3, a 20-byte GATT frame for id 0, and a
 * two-byte frame for other ids. Replies reach handleNotify from notifyListener or, for id 3, from
 * onPacket once the last fragment has arrived. A one-byte success reply is only an acknowledgement
 * that triggers a follow-up write; the task succeeds only after a two-byte reply.
 */
package app.ble.command;

import android.content.Context;

import app.lock.error.CustomOperationException;
import app.lock.error.OpenNotifyException;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.ByteUtils;

import java.util.UUID;

public class CommandResultTask extends AbstractBleTask {
    public UUID serviceUuid24;
    public UUID characteristicUuid15;

    public interface ValueListener extends Callback {
        void onValue(int value);
    }

    public CommandResultTask(Context context, ConnectionInstance connection, ValueListener listener) {
        super(context, connection, listener);
        // Id 3 leaves the UUIDs null and skips the subscription and unsubscription below.
        if (this.connection.getDeviceId() == 3) return;

        serviceUuid24 = Profile.getUUID(16, this.connection.getDeviceId());
        characteristicUuid15 = Profile.getUUID(36, this.connection.getDeviceId());
    }

    @Override
    public void prepare() {
        if (connection.getDeviceId() == 3) return;

        connection.notify(serviceUuid24, characteristicUuid15, notifyListener);
    }

    @Override
    public void begin() {
        super.begin();

        // Id 3 sends a three-byte packet through sendData and skips the GATT write entirely.
        if (connection.getDeviceId() == 3) {
            byte[] packet = new byte[]{0x02, 0x0F, 0x00};
            sendData(packet);
            return;
        }

        byte[] packet;
        if (connection.getDeviceId() == 0) {
            packet = new byte[]{0x11, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00};
        } else {
            packet = new byte[]{(byte) 0xA2, 0x03};
        }
        connection.write(serviceUuid24, characteristicUuid15, packet, writeResponse);
    }

    @Override
    public void onPacket(byte[] packet, boolean last) {
        // Intermediate fragments are ignored; on the last one the inherited received buffer, not
        // the fragment, is decoded.
        if (!last) return;
        handleNotify(received);
    }

    @Override
    public void cleanup() {
        connection.clearRequests();

        if (connection.getDeviceId() == 3) return;

        connection.unnotify(serviceUuid24, characteristicUuid15, unnotifyResponse);
    }

    public final void handleNotify(byte[] value) {
        // Writes the same follow-up frame that KeyRecordTask.requestNext writes, then returns
        // without succeed so the task keeps waiting for the two-byte value.
        if (value.length == 1 && ByteUtils.isSuccess(value[0])) {
            byte[] packet;
            if (connection.getDeviceId() == 0) {
                packet = new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            } else {
                packet = new byte[]{(byte) 0xA2, 0x01};
            }
            connection.write(serviceUuid24,
                                 characteristicUuid15, packet, writeResponse);
            return;
        } else if (value.length == 2) {
            // For the reply {0x12, 0x34}, id 3 passes 0x34 then 0x12 to toShort, and every other
            // id passes 0x12 then 0x34.
            short code;
            // byte order of the value is swapped on device type 3
            if (connection.getDeviceId() == 3)
                code = ByteUtils.toShort(value[1], value[0]);
            else code = ByteUtils.toShort(value[0], value[1]);
            ((ValueListener) callback).onValue(code);
        } else {
            // Any other length, including a single byte that is not a success status, is reported
            // with its first byte as the error code and does not succeed.
            reportEvent(new CustomOperationException(value[0], "Error Code:" + value[0]));
            return;
        }

        // Only the two-byte branch reaches here.
        succeed();
    }


    public final BleNotifyResponse notifyListener = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                reportEvent(new OpenNotifyException(code));
            }
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(serviceUuid24) && character.equals(characteristicUuid15)) {
                handleNotify(value);
            }
        }
    };
}
