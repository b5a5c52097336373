/*
 * Sends a short parameter with a one-byte flag and finishes when the reply's first byte is a
 * success code. Device id 3 uses an 8-byte sendData frame and gets replies in onPacket. Other ids
 * subscribe in prepare, write a 20-byte checksummed packet and get replies in notifyCallback. Any
 * non-success reply clears requests, unsubscribes and reports InternalException with the raw
 * reply.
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

public class ParamCommand extends AbstractBleTask {

    public UUID serviceUuid11;
    public UUID characteristicUuid4;

    public final short param;
    public final byte flagByte;

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(serviceUuid11) && character.equals(characteristicUuid4)) {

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

    public ParamCommand(Context context,

                        ConnectionInstance connection,

                        short param,
                        boolean existFlag,

                        Callback callback) {


        super(context, connection, callback);

        this.param = param;

        // existFlag true is sent as 1 and false as 2. Both frame layouts carry this byte.
        this.flagByte = (byte) (existFlag ? 1 : 2);

        // Device id 3 leaves both UUIDs null, and each method that uses them checks this id first.
        if (this.connection.getDeviceId() == 3) {

            return;

        }

        this.serviceUuid11 = Profile.getUUID(16, this.connection.getDeviceId());
        this.characteristicUuid4 = Profile.getUUID(33, this.connection.getDeviceId());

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

        connection.notify(this.serviceUuid11, this.characteristicUuid4, this.notifyCallback);

    }

    @Override
    public void begin() {

        super.begin();

        if (connection.getDeviceId() == 3) {

            // The frame is five header bytes, param big-endian in bytes 5-6, then flagByte. For
            // example, param 0x0102 with existFlag true ends in 1, 2, 1.
            byte[] buffer = new byte[8];

            buffer[0] = 0x02;

            buffer[1] = 3;

            buffer[2] = 2;

            buffer[3] = 32;

            buffer[4] = 2;

            buffer[5] = (byte) (param >> 8);

            buffer[6] = (byte) ((param) & 0xff);

            buffer[7] = this.flagByte;

            this.sendData(buffer);

        } else {

            byte[] buffer = new byte[20];

            // The two layouts differ only in header order. New-function devices send A0 02 02 03
            // followed by param high then low. Older devices send A0 02 03, then param, then 02.
            // Both put flagByte at byte 6 and a checksum of bytes 0-18 at byte 19.
            if (this.connection.getDevice().isHasNewFunction()) {

                buffer[0] = (byte) 0xA0;

                buffer[1] = (byte) 0x02;

                buffer[2] = (byte) 0x02;

                buffer[3] = (byte) 0x03;

                buffer[4] = (byte) (param >> 8);

                buffer[5] = (byte) ((param) & 0xFF);

            } else {

                buffer[0] = (byte) 0xA0;

                buffer[1] = (byte) 0x02;

                buffer[2] = (byte) 0x03;

                buffer[3] = (byte) (param >> 8);

                buffer[4] = (byte) ((param) & 0xFF);

                buffer[5] = (byte) 0x02;

            }

            buffer[6] = this.flagByte;

            buffer[19] = ByteUtils.checksum(buffer, 19);

            this.connection.write(this.serviceUuid11, this.characteristicUuid4, buffer, this.writeResponse);

        }

    }

    /**
     * Only the first byte is checked, so the length of the reply is not validated here.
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
     * For id 3 only the queued requests are cleared, because prepare never subscribed on that
     * path.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();

        if (connection.getDeviceId() == 3) {

            return;

        }

        connection.unnotify(this.serviceUuid11, this.characteristicUuid4, this.unnotifyResponse);
    }

}
