/*
 * Sends a short parameter and finishes when the reply's first byte is a success code. Device id 3
 * uses a six-byte sendData frame and gets replies in onPacket. Other ids subscribe in prepare,
 * write a 20-byte checksummed packet and get replies in notifyCallback. A non-success reply clears
 * requests, unsubscribes and reports InternalException with the raw reply.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.util.UUID;

public class ShortParamCommand extends AbstractBleTask {

    public UUID serviceUuid13;
    public UUID characteristicUuid6;

    public final short param;

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            // Empty values are dropped here, so handleResponse can read value[0].
            if (service.equals(serviceUuid13) && character.equals(characteristicUuid6) && value.length > 0) {


                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));

                handleResponse(value);

            }

        }

        @Override
        public void onResponse(int code) {

            if (code != 0) {

                cleanup();

                callback.onEvent(new OpenNotifyException(code));

                unsubscribe();

            }

        }

    };

    public ShortParamCommand(Context context,

                             ConnectionInstance connection,

                             short param,
                             Callback callback) {
        super(context, connection, callback);

        this.param = param;

        // Device id 3 leaves both UUIDs null. prepare, begin and cleanup return early for the same
        // id.
        if (this.connection.getDeviceId() == 3) {

            return;

        }

        this.serviceUuid13 = Profile.getUUID(16, connection.getDeviceId());

        this.characteristicUuid6 = Profile.getUUID(35, connection.getDeviceId());

    }

    @Override
    public void onPacket(byte[] data, boolean altMode) {

        handleResponse(data);


    }

    @Override
    public void prepare() {
        this.timeoutMillis = 2000;

        if (connection.getDeviceId() == 3) {

            return;

        }

        this.connection.notify(this.serviceUuid13, this.characteristicUuid6, this.notifyCallback);

    }

    @Override
    public void begin() {
        super.begin();

        if (connection.getDeviceId() == 3) {

            // The id 3 frame is four header bytes, then param big-endian. For example, 0x0A0B ends
            // the frame with 0x0A, 0x0B.
            byte[] buffer = new byte[6];

            buffer[0] = 0x07;

            buffer[1] = 2;

            buffer[2] = 1;

            buffer[3] = (byte) 0x20;

            buffer[4] = (byte) (param >> 8);

            buffer[5] = (byte) ((param) & 0xFF);

            this.sendData(buffer);


        } else {

            // The frame for other ids is header 0x20, 0x07, 0x02, then param big-endian at bytes
            // 3-4, zeros through byte 18, and in byte 19 a checksum of bytes 0-18.
            byte[] buffer = new byte[20];

            buffer[0] = (byte) 0x20;

            buffer[1] = (byte) 0x07;

            buffer[2] = (byte) 0x02;

            buffer[3] = (byte) (param >> 8);

            buffer[4] = (byte) ((param) & 0xFF);

            buffer[19] = ByteUtils.checksum(buffer, 19);

            this.connection.write(this.serviceUuid13, this.characteristicUuid6, buffer, this.writeResponse);

        }
    }

    /**
     * Only the first byte decides the outcome. The failure path releases the subscription before
     * it reports the error.
     */
    public final void handleResponse(byte[] data) {

        if (ByteUtils.isSuccess(data[0])) {

            this.succeed();

        } else {

            cleanup();

            callback.onEvent(new InternalException(data));

            unsubscribe();

        }

    }

    /**
     * unnotify is skipped for id 3 because that path never subscribed in prepare.
     */
    @Override
    public void cleanup() {

        connection.clearRequests();

        if (connection.getDeviceId() == 3) {

            return;

        }

        connection.unnotify(this.serviceUuid13, this.characteristicUuid6, this.unnotifyResponse);
    }
}
