/*
 * Sends an int parameter to the device and judges a single-byte reply. Device id 3 sends a 13-byte
 * frame with sendData and reads replies in onPacket. Other ids subscribe in prepare, write a 2- or
 * 8-byte buffer and read replies in notifyCallback. Both paths end in handleResponse.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.util.ByteUtils;

import java.util.UUID;

public class IntParamCommand extends AbstractBleTask {

    public UUID serviceUuid12;
    public UUID characteristicUuid5;

    public int param;

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(serviceUuid12) && character.equals(characteristicUuid5)) {

                IntParamCommand.this.handleResponse(value);

            }

        }

        // Subscription result codes are ignored, so a failed subscription is not reported from
        // here.
        @Override
        public void onResponse(int code) {

        }

    };

    /**
     * A reply must be exactly one byte. A null reply or any other length reports InternalException
     * with the data. 0xE succeeds, 0xF reports InternalException without data, and any other byte
     * goes to reportErrorCode.
     */
    public final void handleResponse(byte[] data) {

        if (data == null || data.length != 1) {

            cleanup();

            callback.onEvent(new InternalException(data));

            unsubscribe();

            return;

        } else if (data[0] == 0xE) {

            succeed();

        } else if (data[0] == 0xF) {

            cleanup();

            callback.onEvent(new InternalException());

            unsubscribe();

        } else {

            this.reportErrorCode(data[0]);

        }

    }

    public IntParamCommand(Context context,

                           ConnectionInstance connection,

                           int param,
                           Callback callback) {
        super(context, connection, callback);

        this.param = param;

        if (this.connection.getDeviceId() == 3) {

            return;

        }

        this.serviceUuid12 = Profile.getUUID(7, this.connection.getDeviceId());

        // Both UUIDs are left null for device id 3 by the early return above.
        this.characteristicUuid5 = Profile.getUUID(34, this.connection.getDeviceId());

    }

    @Override
    public void onPacket(byte[] data, boolean altMode) {

        this.handleResponse(data);

    }

    @Override
    public void prepare() {
        this.timeoutMillis = 2000;

        if (connection.getDeviceId() == 3) {

            return;

        }

        connection.notify(this.serviceUuid12, this.characteristicUuid5, this.notifyCallback);

    }

    @Override
    public void begin() {

        super.begin();

        if (connection.getDeviceId() == 3) {

            // The frame is five header bytes, then the four bytes of ByteUtils.intToBytes(param)
            // at 5-8. Bytes 9-12 stay zero.
            byte[] buffer = new byte[13];

            buffer[0] = 0x0E;

            buffer[1] = 3;

            buffer[2] = 2;

            buffer[3] = 0;

            buffer[4] = (byte) 0x80;

            System.arraycopy(ByteUtils.intToBytes(this.param), 0, buffer, 5, 4);

            this.sendData(buffer);

        } else {
            byte[] buffer;

            // Devices with isHasNewFunction get 8 bytes holding the low 16 bits of param, low byte
            // first. For example, 0x1234 becomes 0x34, 0x12 and then six zeros. Other devices get
            // only the low byte and a zero.
            if (this.connection.getDevice().isHasNewFunction()) {

                buffer = new byte[8];

                buffer[0] = (byte) (param & 0xFF);

                buffer[1] = (byte) ((short) param >> 8);

            } else {

                buffer = new byte[2];

                buffer[0] = (byte) (param & 0xFF);

                buffer[1] = 0x00;

            }

            this.connection.write(this.serviceUuid12, this.characteristicUuid5, buffer, this.writeResponse);

        }

    }

    @Override
    public void cleanup() {

        connection.clearRequests();

        if (connection.getDeviceId() == 3) {

            return;

        }

        connection.unnotify(this.serviceUuid12, this.characteristicUuid5, this.unnotifyResponse);
    }
}
