/*
 * Assembles a long registration payload from a key record and a Device, then streams it to one
 * characteristic in 20-byte packets. prepare sets a 20000 ms timeout and subscribes. begin builds
 * the whole buffer and sends the first packet, and notifyCallback sends each further packet when
 * the device replies with a continue code. The offset2 cursor is the state shared by begin and
 * sendNextChunk2, and begin resets it to zero. A success byte or 0x01 finishes the task, 124
 * reports KeyExistException, and any other byte reports InternalException.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.model.device.Device;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.KeyExistException;
import app.lock.error.OpenNotifyException;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.util.UUID;

public class DeviceConnectCommand extends AbstractBleTask {

    public final UUID serviceUuid14;
    public final UUID characteristicUuid7;

    public byte[] buffer;
    public int offset2;
    public final BaseKeyCommand payloadSource;
    public final Device device;

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (!service.equals(serviceUuid14) || !character.equals(characteristicUuid7)) {

                return;

            }

            LogUtils.appendHex(value, LogUtils.newBuilder("收到："));

            if (ByteUtils.isSuccess(value[0]) || value[0] == 0x01) {

                succeed();

            } else if (ByteUtils.isContinue(value[0])) {

                sendNextChunk2();

            } else if (value[0] == 124) {

                cleanup();

                callback.onEvent(new KeyExistException());

                unsubscribe();

            } else {

                cleanup();

                callback.onEvent(new InternalException(value));

                unsubscribe();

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

    public DeviceConnectCommand(Context context,
                                ConnectionInstance connection,

                                BaseKeyCommand payloadSource,
                                Device device,


                                Callback callback) {
        super(context, connection, callback);

        this.serviceUuid14 = Profile.getUUID(16, connection.getDeviceId());
        this.characteristicUuid7 = Profile.getUUID(35, connection.getDeviceId());

        this.payloadSource = payloadSource;
        this.device = device;

    }

    @Override
    public void prepare() {
        this.timeoutMillis = 20000;

        connection.notify(this.serviceUuid14, this.characteristicUuid7, this.notifyCallback);

    }

    @Override
    public void begin() {

        super.begin();

        this.offset2 = 0;

        // The buffer size depends on the record type: 64 bytes for ExtendedDeviceRecord, 74 for a
        // ShareKeyRecord with a nonzero index, and 72 otherwise. The two extra bytes of the
        // 74-byte case hold the index.
        if (this.payloadSource instanceof ExtendedDeviceRecord) {

            buffer = new byte[64];

            buffer[0] = 50;

            buffer[2] = 2;

        } else {

            if (payloadSource instanceof ShareKeyRecord && ((ShareKeyRecord) payloadSource).index != 0) {

                buffer = new byte[74];

                buffer[0] = (byte) 0b100000;

            } else {

                buffer = new byte[72];

            }

            // Header bits are OR-ed in so the bits set above are kept. Byte 0 ends as 0xB4 for 74
            // bytes (0x20|0x14|0x80), 0x94 for 72, and 0xB2 for ExtendedDeviceRecord (50|0x80).
            // Byte 1 ends as 0x78 or 0x38.
            buffer[0] |= 0b10100;

            buffer[2] = 3;

            buffer[1] = 0b1000000;

        }

        buffer[1] |= 0b111000;

        buffer[0] |= 0b10000000;

        buffer[3] = 0x01;

        // The key fills bytes 4-19 and the name fills bytes 20-37, cut to 18 bytes. A shorter name
        // leaves zeros behind it, so the variable fields always start at offset 38.
        System.arraycopy(payloadSource.key, 0, buffer, 4, 16);

        byte[] temp2 = ByteUtils.stringToBytes(payloadSource.name);

        System.arraycopy(temp2, 0, buffer, 20,
                (temp2.length > 18) ? 18 : temp2.length);

        int offset = 38;

        if (payloadSource instanceof ExtendedDeviceRecord) {

            // Flags are written big-endian, high byte first, and so is the share index below.
            buffer[offset++] = (byte) ((((ExtendedDeviceRecord) payloadSource).flags) >> 8);

            buffer[offset++] = (byte) ((((ExtendedDeviceRecord) payloadSource).flags) & 0xFF);

        }

        if (payloadSource instanceof ShareKeyRecord) {

            ShareKeyRecord temp = (ShareKeyRecord) payloadSource;

            if (temp.index != 0) {

                buffer[offset++] = (byte) (temp.index >> 8);

                buffer[offset++] = (byte) ((temp.index) & 0xFF);

            }

        }

        // The MAC must split into exactly six colon-separated parts. The first converted byte of
        // each part is stored, so a valid MAC adds six bytes.
        String[] temp = device.getMac().split(":");

        if (temp.length != 6) {

            cleanup();

            callback.onEvent(new InternalException());

            unsubscribe();

        } else {

            for (int i = 0; i < temp.length; i++) {

                buffer[offset++] = ByteUtils.hexToBytes(temp[i])[0];

            }

            temp2 = ByteUtils.stringToBytes(device.getName());

            System.arraycopy(temp2, 0, buffer, offset,
                    (temp2.length > 15) ? 15 : temp2.length);

            // The device name field has a fixed width of 15 bytes, so offset moves by 15 even when
            // the name is shorter.
            offset += 15;

            // Type 0 maps to 1, type 2 maps to 2, and every other type maps to 4.
            switch (device.getDeviceType()) {

                case 0:
                    buffer[offset++] = 0b1;
                    break;

                case 2:
                    buffer[offset++] = 0b10;
                    break;

                default:
                    buffer[offset++] = 0b100;
                    break;
            }

            // One byte after the type is skipped and left zero.
            offset++;

            if (payloadSource instanceof ShareKeyRecord) {

                ShareKeyRecord temp3 = (ShareKeyRecord) payloadSource;


                // A share record adds two bytes here: 1 and the state when state is above zero,
                // otherwise 8 and the flags, or 8 and a zero byte when flags is 0. The start time
                // and end time follow as four bytes each.
                if (temp3.state > 0) {

                    buffer[offset++] = 1;

                    buffer[offset++] = (byte) temp3.state;

                } else if (temp3.flags != 0) {

                    buffer[offset++] = 8;


                    buffer[offset++] = temp3.flags;

                } else {

                    buffer[offset++] = 8;

                    offset++;

                }

                System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord) payloadSource).startTime), 0, buffer, offset, 4);

                offset += 4;

                System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord) payloadSource).endTime), 0, buffer, offset, 4);

            }

            // the last byte of the whole payload is its checksum
            buffer[buffer.length - 1] = ByteUtils.checksum(buffer, buffer.length - 1);

            // The checksum was stored before this call, so it is computed over the bytes as they
            // were before encoding.
            ByteUtils.encode(buffer);

        }

        // Only the first packet is sent here. Later packets go out from notifyCallback.
        sendNextChunk2();

    }

    /**
     * For a 72-byte buffer, four calls carry 19, 19, 19 and 15 bytes. The last packet is
     * zero-padded before its checksum, and offset2 ends at 72.
     */
    public final void sendNextChunk2() {

        // each packet carries up to 19 payload bytes followed by a checksum byte
        byte[] temp = new byte[20];

        int count = (offset2 + 19) > buffer.length ? (buffer.length - offset2) : 19;

        System.arraycopy(buffer, offset2, temp, 0, count);

        offset2 += count;

        temp[19] = ByteUtils.checksum(temp, 19);

        this.connection.write(serviceUuid14, characteristicUuid7, temp, this.writeResponse);


    }

    /**
     * Drops queued requests and unsubscribes from the characteristic subscribed in prepare.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();

        connection.unnotify(serviceUuid14, characteristicUuid7, this.unnotifyResponse);

    }

}
