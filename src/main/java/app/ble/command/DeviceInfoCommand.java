/*
 * Requests a 16-bit value from the device, selected by the record's flags, and hands it to a
 * ShortValueListener. Device id 3 skips UUID setup and notifications, sends through sendData and
 * gets its replies in onPacket. Every other id subscribes in prepare, writes a 20-byte checksummed
 * packet and gets its reply in notifyCallback. Both paths end in handleResponse.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.OpenNotifyException;
import net.valroza.packet.ExtendedDeviceRecord;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.util.UUID;

public class DeviceInfoCommand extends AbstractBleTask {


    /**
     * handleResponse casts the stored callback to this type. The constructor's parameter type is
     * what makes that cast hold.
     */
    public interface ShortValueListener extends Callback {
        void onShortValue(short value);
    }

    public UUID serviceUuid10;
    public UUID characteristicUuid3;

    public ExtendedDeviceRecord info;

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(serviceUuid10) && character.equals(characteristicUuid3)) {

                if (value.length > 0) {

                    LogUtils.appendHex(value, LogUtils.newBuilder("收到："));

                    handleResponse(value);

                }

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


    public DeviceInfoCommand(Context context,
                             ConnectionInstance connection,

                             ExtendedDeviceRecord info,

                             ShortValueListener callback) {

        super(context, connection, callback);

        this.info = info;

        // For device id 3 both UUIDs stay null. prepare, begin and cleanup check the same id, so
        // they never use them.
        if (this.connection.getDeviceId() == 3) {

            return;

        }

        serviceUuid10 = Profile.getUUID(16, connection.getDeviceId());
        characteristicUuid3 = Profile.getUUID(35, connection.getDeviceId());
    }

    @Override
    public void onPacket(byte[] buffer, boolean altMode) {

        handleResponse(buffer);

    }

    @Override
    public void prepare() {
        this.timeoutMillis = 2000;

        if (connection.getDeviceId() == 3) {

            return;

        }

        connection.notify(this.serviceUuid10, this.characteristicUuid3, this.notifyCallback);

    }

    @Override
    public void begin() {

        super.begin();

        if (connection.getDeviceId() == 3) {

            // The id 3 frame is four header bytes, the key from byte 4, and the flags big-endian
            // in bytes 20-21. The key is expected to be 16 bytes so that it ends just before the
            // flags.
            byte[] buffer = new byte[22];

            buffer[0] = 5;

            buffer[1] = 4;

            buffer[2] = 1;

            buffer[3] = 34;

            System.arraycopy(info.key, 0, buffer, 4, info.key.length);

            buffer[20] = (byte) (info.flags >> 8);

            buffer[21] = (byte) ((info.flags) & 0xFF);

            this.sendData(buffer);

        } else {

            // The frame for other ids is a three-byte header, the flags big-endian in bytes 3-4,
            // zeros through byte 18, and in byte 19 a checksum of bytes 0-18.
            byte[] buffer = new byte[20];

            buffer[0] = (byte) 0x20;

            buffer[1] = (byte) 0x05;

            buffer[2] = (byte) 0x04;

            buffer[3] = (byte) (info.flags >> 8);

            buffer[4] = (byte) ((info.flags) & 0xFF);

            buffer[19] = ByteUtils.checksum(buffer, 19);

            this.connection.write(this.serviceUuid10, this.characteristicUuid3, buffer, this.writeResponse);

        }

    }

    public final void handleResponse(byte[] data) {

        // a two-byte reply carries the requested value
        if (data.length == 2) {

            ((ShortValueListener) this.callback).onShortValue(ByteUtils.toShort(data[0], data[1]));

            succeed();

        } else {

            // Any length other than two reports the first byte as an error code, and no value is
            // delivered.
            this.reportErrorCode(data[0]);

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

        connection.unnotify(this.serviceUuid10, this.characteristicUuid3, this.unnotifyResponse);
    }
}
