/*
 * Registers a user key and a shared key with the lock, using one of three flows chosen by device
 * id. For id 0, begin writes the encoded user record. ackNotify then moves phase from 1 to 2: a
 * success byte on the data characteristic triggers writeCommand for the current record, and an id
 * returned on the ACK characteristic either finishes the task or starts the shared record. For id
 * 3, begin sends the whole payload in one sendData call and replies arrive through onPacket. For
 * other ids, the payload goes out in 20-byte chunks, and dataNotify sends the next chunk on each
 * continue reply. On success, the id reported by the lock is stored in device.flags and
 * onSetupComplete is called.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.util.UUID;

/**
 * Pairs the lock with a new user record and an optional shared key record.
 */
public class LockSetupTask extends AbstractBleTask {
    public final ExtendedDeviceRecord device;
    public final ShareKeyRecord shareKey;
    public UUID serviceUuid;
    public UUID dataCharUuid;
    public UUID ackCharUuid;

    public LockSetupTask(Context context, ConnectionInstance connection, String userName, boolean id18Offset, SetupCallback callback) {
        super(context, connection, callback);
        device = new ExtendedDeviceRecord(ByteUtils.toByte(0), userName, connection.getMac());
        // When enabled is set, begin inserts three 1 bytes before the name and cuts the name to 15
        // bytes instead of 18.
        device.enabled = id18Offset;
        shareKey = new ShareKeyRecord(ByteUtils.toByte(1), connection.getMac());

        // For device id 3 the UUIDs stay null; prepare and cleanup also return early for id 3, so
        // these UUIDs are never used on that path.
        if (connection.getDeviceId() == 3){
            return;
        }
        serviceUuid = Profile.getUUID(16, connection.getDeviceId());
        dataCharUuid = Profile.getUUID(35, connection.getDeviceId());
        ackCharUuid = Profile.getUUID(32, connection.getDeviceId());
    }

    /**
     * Writes the name of a pair record to the ACK characteristic.
     */
    public static void writeCommand(LockSetupTask task, BaseKeyCommand command) {
        // Builds a 20-byte frame. Byte 0 is 1 for a device record, 2 for a share key record and 0
        // for any other type. Bytes 1 to 18 hold up to 18 name bytes, zero-padded. Byte 19 is the
        // checksum over the first 19 bytes.
        ConnectionInstance connection = task.connection;
        UUID serviceUuid = task.serviceUuid;
        UUID ackCharUuid = task.ackCharUuid;
        byte[] bytes = new byte[20];
        if (command instanceof ExtendedDeviceRecord) {
            bytes[0] = 1;
        } else if (command instanceof ShareKeyRecord) {
            bytes[0] = 2;
        }
        byte[] name = ByteUtils.stringToBytes(command.name);
        System.arraycopy(name, 0, bytes, 1, Math.min(18, name.length));
        bytes[19] = ByteUtils.checksum(bytes, 19);
        connection.write(serviceUuid, ackCharUuid, bytes, task.writeResponse);
    }

    @Override
    public void onPacket(byte[] packet, boolean isCurrentTask) {
        if (isCurrentTask) {
            // Replies delivered through onPacket, which is the id 3 path, are handled only while
            // this is the current task; they are read from the received field.
            handleNotification(received);
        }
    }

    @Override
    public void prepare() {
        timeoutMillis = 20000L;
        // phase starts at 0, and ackNotify treats any success reply at phase 0 as an error until
        // begin sets phase to 1.
        phase = 0;

        if (connection.getDeviceId() == 3){
            return;
        }
        // Id 0 listens on both characteristics with ackNotify: the data characteristic confirms
        // record writes, and the ACK characteristic returns the assigned id.
        if (connection.getDeviceId() == 0){
            connection.notify(serviceUuid, dataCharUuid, ackNotify);
            connection.notify(serviceUuid, ackCharUuid, ackNotify);
            return;
        }
        connection.notify(serviceUuid, dataCharUuid, dataNotify);
    }

    @Override
    public void begin() {
        super.begin();
        if (connection.getDeviceId() == 0) {
            //pair with user class
            if (device != null) {
                phase = 1;
                // Setting phase to 1 tells ackNotify that the next success belongs to the user
                // record.
                connection.write(serviceUuid, dataCharUuid, ByteUtils.encode(device, (byte) -1), writeResponse);
            }
            return;
        }
        offset = 0;
        // keys, one zero byte and up to 18 bytes of name
        int totalLength = (16 * (shareKey != null ? 2 : 1)) + 19;

        // Worked size with a shared key: 2 * 16 + 19 = 51 bytes. Id 3 adds 5 (four header bytes
        // and an extra zero) for 56; other ids add 3 header bytes for 54.
        if (connection.getDeviceId() == 3) {
            totalLength += 4;
            totalLength += 1;
        } else {
            totalLength += 3;
        }
        buffer = new byte[totalLength];

        int index = 0;

        // The header order differs: id 3 puts the flags byte last, after 2, 1, 1, while other ids
        // put it first, before 2, 1.
        if (connection.getDeviceId() == 3) {
            buffer[index++] = (byte) 2;
            buffer[index++] = (byte) 1;
            buffer[index++] = (byte) 1;
            buffer[index++] = buildFlags();
        } else {
            buffer[index++] = buildFlags();
            buffer[index++] = (byte) 2;
            buffer[index++] = (byte) 1;
        }
        System.arraycopy(device.key, 0, buffer, index, 16);
        index += 16;

        if (shareKey != null) {
            System.arraycopy(shareKey.key, 0, buffer, index, 16);
            index += 16;
        }
        if (connection.getDeviceId() == 3) {
            buffer[index++] = 0;
        }
        buffer[index++] = 0;

        byte[] name = ByteUtils.stringToBytes(device.name);
        int len;
        // The three 1 bytes take the place of the first three name bytes, so the name is capped at
        // 15 to stay within the 18 reserved bytes.
        if (device.enabled) {
            buffer[index++] = 1;
            buffer[index++] = 1;
            buffer[index++] = 1;
            len = Math.min(15, name.length);
        }
        else {
            len = Math.min(18, name.length);
        }
        // Unused name bytes stay zero from allocation.
        System.arraycopy(name, 0, buffer, index, len);

        // Id 3 sends the whole buffer at once; other ids chunk it starting from offset 0.
        if (connection.getDeviceId() == 3) {
            sendData(buffer);
            return;
        }
        writeChunk();
    }

    /**
     * Clears pending requests and stops the notifications.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        // Id 3 never subscribed in prepare, so there is nothing to unsubscribe.
        if (connection.getDeviceId() == 3){
            return;
        }
        connection.unnotify(serviceUuid, dataCharUuid, unnotifyResponse);

        // Only id 0 subscribed to the ACK characteristic.
        if (connection.getDeviceId() == 0){
            connection.unnotify(serviceUuid, ackCharUuid, unnotifyResponse);
        }
    }

    public final void handleNotification(byte[] data) {
        // 数据上报
        LogUtils.appendHex(data, LogUtils.newBuilder("收到："));
        // A success reply carries the assigned id in bytes 1 and 2. A continue reply requests the
        // next chunk. Anything else is reported through byte 0 as an error code.
        if (ByteUtils.isSuccess(data[0])) {
            short id = ByteUtils.toShort(data[1], data[2]);
            device.flags = id;
            ((SetupCallback)callback).onSetupComplete(device, shareKey);
            succeed();

        } else if (ByteUtils.isContinue(data[0])) {
            writeChunk();

        } else {
            reportErrorCode(data[0]);
        }
    }

    /**
     * Step of the id 0 flow: 0 before begin, 1 while the user record is being registered, and 2
     * for the shared record.
     */
    public int phase;
    public final BleNotifyResponse dataNotify= new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(serviceUuid) && character.equals(dataCharUuid)) {
                handleNotification(value);
            }
        }

        @Override
        public void onResponse(int code) {}
    };

    public final BleNotifyResponse ackNotify= new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // On the data characteristic, a success byte confirms the encoded record; the name
            // frame for the current phase is then written to the ACK characteristic.
            if (service.equals(serviceUuid) && character.equals(dataCharUuid)) {
                // 数据上报
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                if (ByteUtils.isSuccess(value[0])) {
                    if (phase == 1) {
                        //pair with user
                        writeCommand(LockSetupTask.this, device);
                    }
                    else if (phase == 2) {
                        //pair with shared user
                        writeCommand(LockSetupTask.this, shareKey);
                    }
                    else {
                        reportEvent(new InternalException());
                    }
                } else {
                    reportEvent(new InternalException(value));
                }
            }
            else {
                if (service.equals(serviceUuid) && character.equals(ackCharUuid)) {
                    LogUtils.appendHex(value, LogUtils.newBuilder("收到："));

                    //if pair device failed
                    if (value.length == 1 && value[0] == 15) {
                        reportEvent(new InternalException(value));
                        return;
                    }
                    //if pair with user successfully
                    if (phase == 1 && value.length > 1) {
                        // The two-byte id becomes device.flags and, if setup continues, is also
                        // stored as shareKey.index before phase 2 starts.
                        short id = ByteUtils.toShort(value[0], value[1]);
                        device.flags = id;
                        if (shareKey == null) {
                            ((SetupCallback)callback).onSetupComplete(device, null);
                            succeed();
                            return;
                        }
                        shareKey.index = id;
                        phase = 2;
                        //start to pair with shared user
                        connection.write(serviceUuid, dataCharUuid, ByteUtils.encode(shareKey, (byte) -1), writeResponse);
                        return;
                    }
                    //if pair with shared user successfully
                    if (phase == 2 && value.length > 1) {
                        ((SetupCallback)callback).onSetupComplete(device, shareKey);
                        succeed();
                        return;
                    }
                    // An ACK reply that fits neither phase, such as a single byte other than 15,
                    // ends up here as an InternalException.
                    reportEvent(new InternalException());
                }
            }
        }

        @Override
        public void onResponse(int code) {
            if (code != 0) {
                reportEvent(new OpenNotifyException(code));
            }
        }
    };

    /**
     * Payload assembled in begin; for ids other than 3, writeChunk consumes it from offset onward.
     */
    public byte[] buffer;
    public int offset;

    /**
     * Callback for when the setup process is completed.
     */
    public interface SetupCallback extends Callback {
        /**
         * @param device The new device record.
         */
        void onSetupComplete(ExtendedDeviceRecord device, ShareKeyRecord shareKey);
    }

    public final byte buildFlags() {
        // Sets 2 for a user record and 4 for a shared record, and always sets 8 and 0x10; with
        // both records present the result is 0x1E.
        byte flags = 0;
        if (device != null) {
            flags |= 2;
        }
        if (shareKey != null) {
            flags |= 4;
        }
        flags |= 8 | 0x10;
        return flags;
    }

    public final void writeChunk() {
        byte[] chunk = new byte[20];
        // Each chunk carries at most 19 payload bytes: a 54-byte buffer goes out as 19, 19 and 16
        // bytes, and the last chunk is zero-padded.
        int chunkLength = Math.min(offset + 19, buffer.length) - offset;
        System.arraycopy(buffer, offset, chunk, 0, chunkLength);
        offset += chunkLength;
        // The checksum covers all 19 payload positions, padding included.
        chunk[19] = ByteUtils.checksum(chunk, 19);

        connection.write(serviceUuid, dataCharUuid, chunk, writeResponse);
    }
}
