/*
 * Sends a lock-mode command to the lock and turns its replies into LockStateListener calls or
 * errors. begin picks one of three encodings by device id. Id 0 writes a single byte or a key
 * command from ByteUtils.buildKeyCommand. Id 3 builds buf and passes it to sendData. Any other id
 * either writes one checksummed 20-byte frame or splits buf into chunks that sendChunk writes one
 * at a time, with each further chunk asked for by a 0xC0 reply. Replies from notifyCallback and
 * from onPacket both end in onDataReceived.
 */
package app.ble.command;

import android.content.Context;

import app.lock.command.LockCommand;
import app.lock.error.AntiLockEnableException;
import app.lock.error.HoldOpenEnableException;
import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;
import app.util.LogUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

import java.util.UUID;

/**
 * 开关锁等锁模式命令
 */
public class EncryptedLockSession extends AbstractBleTask {

    /**
     * Its ordinal, not the constant itself, selects the bytes in getLockModeCode and
     * getLockModeIndex, so reordering LockCommand changes what is sent.
     */
    public LockCommand lockMode;

    /**
     * It must be an ExtendedDeviceRecord or a ShareKeyRecord on the non-secure device-3 path,
     * which casts to ShareKeyRecord. Its key must hold at least 16 bytes, because 16 are copied.
     */
    public final BaseKeyCommand credential;

    /**
     * It chooses the characteristic to subscribe to (notifyCharUuid when true, writeCharUuid when
     * false) and the short command form in begin.
     */
    public final boolean secureMode;


    public UUID serviceUuid4;
    public UUID writeCharUuid;
    public UUID notifyCharUuid;


    public EncryptedLockSession( Context context, ConnectionInstance instance,LockCommand
                            lockMode, boolean secureMode, BaseKeyCommand credential, LockStateListener callback) {

        super( context, instance, callback);
        this.lockMode = lockMode;
        this.credential = credential;
        this.secureMode = secureMode;

        // Device id 3 needs no UUIDs; prepare and cleanup return early for the same id.
        if (connection.getDeviceId() == 3) return;
        this.serviceUuid4 = Profile.getUUID(0x10, instance.getDeviceId());
        this.writeCharUuid = Profile.getUUID(0x1F, instance.getDeviceId());
        this.notifyCharUuid = Profile.getUUID(0x1C, instance.getDeviceId());
    }

    /**
     * {@link AbstractBleTask#onPacket(byte[], boolean)}
     */
    @Override
    public void onPacket(byte[] packet, boolean isLast) {
        // Only the last packet triggers handling, and it passes the inherited received buffer, so
        // a multi-packet reply is handled once as a whole.
        if (isLast) onDataReceived(received);
    }

    /**
     * {@link AbstractBleTask#prepare()}
     */
    @Override
    public void prepare() {
        // The timeout is set before the device-3 early return, so it applies to every device.
        this.timeoutMillis = 22_000L;
        if (connection.getDeviceId() == 3) return;
        // cleanup must unsubscribe from the same characteristic, so both use the same secureMode
        // choice.
        connection.notify(serviceUuid4, secureMode ? notifyCharUuid : writeCharUuid, notifyCallback);
    }

    /**
     * {@link AbstractBleTask#begin()}
     */
    @Override
    public void begin() {
        // altMode is set before super.begin() so that the base class already sees it during begin.
        this.altMode = true;
        super.begin();
        if(connection.getDeviceId() == 0){
            if (this.secureMode) {
                byte[] data2;
                // 0x02 for Lock and 0x01 for every other mode.
                if (LockCommand.Lock.equals(this.lockMode)) {
                    data2 = new byte[]{0x02};
                } else {
                    data2 = new byte[]{0x01};
                }
                connection.write(serviceUuid4, notifyCharUuid, data2, writeResponse);
            } else {
                byte kc;
                // ExtendedDeviceRecord uses command 4 to lock and 3 otherwise; any other
                // credential uses 15 and 14.
                if(this.credential instanceof ExtendedDeviceRecord){
                    if(LockCommand.Lock.equals(this.lockMode)) kc = 4;
                    else kc = 3;
                }else{
                    if (LockCommand.Lock.equals(this.lockMode)) kc = 15;
                    else kc = 14;
                }
                connection.write(serviceUuid4, writeCharUuid, ByteUtils.buildKeyCommand(credential, kc), writeResponse);
            }
        }else if(connection.getDeviceId() == 3){
            if (!this.secureMode) {
                byte[] data;
                if(this.credential instanceof ExtendedDeviceRecord){
                    data = new byte[] {0x0A};
                    // Extended layout: 3 header bytes + 1 data byte + 16 key bytes + 2 zero bytes
                    // = 22 = 21 + 1.
                    this.buf = new byte[21 + data.length];
                    this.buf[0] = 0x02;
                }else{
                    data = new byte[]{0x14, 0x40};
                    // Share layout: 3 + 2 data bytes + 16 key + 18 name + 2 state/flags + 4 start
                    // + 4 end = 49 = 47 + 2.
                    this.buf = new byte[47 + data.length];
                    this.buf[0] = 0x03;
                }

                // getLockModeCode returns 0 for any mode outside ordinals 8 to 13.
                this.buf[1] = getLockModeCode();
                this.buf[2] = (byte)data.length;
                System.arraycopy(data, 0, this.buf, 3, data.length);


                int pos = 3 + data.length;
                // The key starts at byte 4 for the extended layout and at byte 5 for the share
                // layout.
                System.arraycopy(credential.key, 0, this.buf, pos, 16);
                pos += 16;
                if(this.credential instanceof ExtendedDeviceRecord){
                    this.buf[pos] = 0x00;
                    this.buf[pos+1] = 0x00;
                }else{
                    byte[] name = ByteUtils.stringToBytes(credential.name);
                    int namelen = name.length;
                    // Names are cut to 18 bytes. pos still advances a full 18, so a shorter name
                    // leaves zero padding.
                    if(namelen > 18) namelen = 18;
                    System.arraycopy(name, 0, this.buf, pos, namelen);
                    pos += 18;
                    // A positive state wins and is written as 0x01 followed by the state. Failing
                    // that, nonzero flags are written as 0x08 followed by the flags. Otherwise
                    // 0x08 is followed by a zero byte.
                    if(((ShareKeyRecord)this.credential).state > 0) {
                        this.buf[pos++] = 0x01;
                        this.buf[pos++] = (byte) ((ShareKeyRecord) this.credential).state;
                    }else if(((ShareKeyRecord)this.credential).flags != 0) {
                        this.buf[pos++] = 0x08;
                        this.buf[pos++] = ((ShareKeyRecord) this.credential).flags;
                    }else{
                        this.buf[pos++] = 0x08;
                        pos++;
                    }
                    // pos is 5 + 16 + 18 + 2 = 41 here, so the start time fills bytes 41 to 44 and
                    // the end time fills 45 to 48, the last byte of the 49-byte buffer.
                    System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord)this.credential).startTime), 0, this.buf, pos, 4);
                    pos += 4;
                    System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord)this.credential).endTime), 0, this.buf, pos, 4);
                }
            }else{
                // The secure form carries no credential, only a marker byte, the mode code and a
                // zero.
                this.buf = new byte[3];
                this.buf[0] = 0x01;
                this.buf[1] = getLockModeCode();
                this.buf[2] = 0x00;
            }
            sendData(this.buf);
        }else{
            if(secureMode){
                // Only bytes 0 to 2 are set, and the checksum over those three goes in byte 19.
                byte[] data2 = new byte[20];
                data2[0] = 0;
                data2[1] = 1;
                data2[2] = getLockModeIndex();
                // 校验和在写入模式字节之后计算
                data2[19] = ByteUtils.checksum(data2, 3);
                connection.write(serviceUuid4, notifyCharUuid, data2, writeResponse);
            }else{
                // The type byte defaults to 0x05 for the plain 38-byte share form; it becomes 3
                // for the extended form and 37 for the timed form.
                int mt = 0x05;
                int size, namepos;
                namepos = 0x13;
                if(this.credential instanceof ExtendedDeviceRecord){
                        // 22 bytes: 3-byte header, key in 3 to 18, zeros in 19 and 20, checksum in
                        // 21.
                        size = 22;
                        this.buf = new byte[size];
                        this.buf[1] = 0x02;
                        this.buf[19] = 0;
                        this.buf[20] = 0;
                        mt = 3;
                }else{
                    // The timed form is used only when the device supports timed keys and the
                    // credential is a ShareKeyRecord with both times positive.
                    if (connection.getDevice().supportsTimedKeys() && ((this.credential instanceof ShareKeyRecord) && ((ShareKeyRecord)credential).startTime > 0 && ((ShareKeyRecord)credential).endTime > 0)) {
                        // 48 bytes: key in 3 to 18, name in 19 to 36, state/flags in 37 and 38
                        // (size - 11 and size - 10), start in 39 to 42, end in 43 to 46, checksum
                        // in 47.
                        size = 48;
                        this.buf = new byte[size];
                        namepos = 19;
                        this.buf[1] = 0x03;
                        mt = 37;
                    }else{
                        // 38 bytes: key in 3 to 18, name in 19 to 36, checksum in 37.
                        size = 38;
                        this.buf = new byte[size];
                        this.buf[1] = 0x03;
                    }
                    byte[] name = ByteUtils.stringToBytes(credential.name);
                    int namelen = name.length;
                    if(namelen > 18) namelen = 18;
                    System.arraycopy(name, 0, this.buf, namepos, namelen);

                    if(size == 48){
                        if(((ShareKeyRecord)this.credential).state > 0) {
                            this.buf[size - 11] = 0x01;
                            this.buf[size - 10] = (byte) ((ShareKeyRecord) this.credential).state;
                        }else if(((ShareKeyRecord)this.credential).flags != 0) {
                            this.buf[size - 11] = 0x08;
                            this.buf[size - 10] = ((ShareKeyRecord) this.credential).flags;
                        }else{
                            this.buf[size - 11] = 0x08;
                        }
                        System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord)this.credential).startTime), 0, this.buf, size - 9, 4);
                        System.arraycopy(ByteUtils.timeToBytes(((ShareKeyRecord)this.credential).endTime), 0, this.buf, size - 5, 4);
                    }
                }
                if(secureMode){
                    this.buf[1] = 0x01;
                }

                this.buf[0] = (byte)mt;
                this.buf[2] = getLockModeIndex();
                this.buf[size - 1] = ByteUtils.checksum(this.buf, size - 1);
                System.arraycopy(this.credential.key, 0, this.buf, 3, 16);
                // sendChunk starts at the beginning of buf, so 22 bytes go out as 19 + 3, 38 as 19
                // + 19, and 48 as 19 + 19 + 10.
                writeOffset = 0;
                sendChunk();
            }
        }



    }

    /**
     * {@link AbstractBleTask#cleanup()}
     */
    @Override
    public void cleanup() {
        // Queued requests are cleared for every device; only non-3 devices have a subscription to
        // undo.
        this.connection.clearRequests();
        if (connection.getDeviceId() == 3) return;
        connection.unnotify(this.serviceUuid4, secureMode ? this.notifyCharUuid : this.writeCharUuid, unnotifyResponse);
    }

    /**
     * 处理锁传回的数据
     */
    public final void onDataReceived(byte[] data) {
        // One-byte replies are status codes. 0xC0 sends the next chunk. 0x0E and 0x05 succeed
        // without a listener call. 0x03 and 0x04 report a state without finishing. 0x08 and 0x09
        // are ignored. Any other code goes to reportErrorCode.
        if (data.length == 1) {
            if (data[0] == (byte) 0xC0) {
                sendChunk();
            } else if (data[0] == 0x0E) {
                succeed();
            } else if (data[0] == 0x01) {
                if (callback instanceof LockStateListener) {
                    // Device 0 reads 0x01 as locked and 0x02 as unlocked; every other device reads
                    // them the other way round.
                    if(connection.getDeviceId() == 0){
                        ((LockStateListener) callback).onLocked();
                    }else{
                        ((LockStateListener) callback).onUnlocked();
                    }
                }
                succeed();
            } else if (data[0] == 0x02) {
                if (callback instanceof LockStateListener) {
                    if(connection.getDeviceId() == 0){
                        ((LockStateListener) callback).onUnlocked();
                    }else{
                        ((LockStateListener) callback).onLocked();
                    }
                }
                succeed();
            } else if (data[0] == 0x05) {
                succeed();
            } else if (data[0] == 0x03) { //准备好状态
                if (callback instanceof LockStateListener) {
                    ((LockStateListener) callback).onPrepared();
                }
            }  else if (data[0] == 0x04) { //等待状态
                if (callback instanceof LockStateListener) {
                    ((LockStateListener) callback).onIdle();
                }
            } else if(data[0] == 0x08) { // 不处理
            } else if(data[0] == 0x09) { // 不处理
            } else {
                reportErrorCode(data[0]);
            }
        } else if (data.length == 2) {
            // The two bytes form a status word. Both 0x0400 and 0x1000 set is an error; so are
            // both 0x0100 and 0x0800 set unless the mode is EnableHoldOpenDoor. Otherwise 0x2000,
            // then 0x0200, picks the state. For example, 0x0200 gives onPrepared, onLocked and
            // then succeed.
            short flags = ByteUtils.toShort(data[0], data[1]);
            if ((flags & 0x0400) == 0x0400 && (flags & 0x1000) == 0x1000) {
                AntiLockEnableException ex = new AntiLockEnableException();
                cleanup();
                callback.onEvent(ex);
                unsubscribe();
            } else if((flags & 0x0100) == 0x0100 && (flags & 0x0800) == 0x0800
                    && !lockMode.equals(LockCommand.EnableHoldOpenDoor)) {
                HoldOpenEnableException ex = new HoldOpenEnableException();
                cleanup();
                callback.onEvent(ex);
                unsubscribe();
            } else {
                ((LockStateListener) callback).onPrepared();
                if ((flags & 0x2000) == 0x2000) {
                    ((LockStateListener) callback).onHoldOpened();
                } else if ((flags & 0x0200) == 0x0200) {
                    ((LockStateListener) callback).onLocked();
                } else {
                    ((LockStateListener) callback).onUnlocked();
                }
                succeed();
            }
        } else {
            // Replies of any other length, including empty ones, are reported raw through
            // InternalException.
            InternalException ex = new InternalException(data);
            cleanup();
            callback.onEvent(ex);
            unsubscribe();
        }
    }



    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        /**
         * {@link BleNotifyResponse#onNotify(UUID, UUID, byte[])}
         */
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Replies are accepted from either characteristic, and empty values are not filtered,
            // so they reach the InternalException branch.
            if (service.equals(serviceUuid4) && (character.equals(writeCharUuid) || character.equals(notifyCharUuid))) {
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                onDataReceived(value);
            }
        }
        /**
         * {@link BleNotifyResponse#onResponse(int)}
         */
        @Override
        public void onResponse(int code) {
            // A nonzero code means the subscription failed and ends the task with
            // OpenNotifyException.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };

    /**
     * begin fills buf, and sendChunk reads it from writeOffset onward.
     */
    public byte[] buf;
    public int writeOffset;

    /**
     * 发送命令数据
     */
    public final void sendChunk() {
        // Each frame carries up to 19 bytes of buf plus a checksum in byte 19; a shorter final
        // chunk is zero-padded before the checksum is taken.
        byte[] buff = new byte[20];
        int len = 19;
        if (writeOffset + len > buf.length) {
            len = buf.length - writeOffset;
        }
        System.arraycopy(this.buf, writeOffset, buff, 0, len);
        writeOffset += len;
        buff[19] = ByteUtils.checksum(buff, 19);
        connection.write(serviceUuid4, writeCharUuid, buff, writeResponse);
    }

    /**
     * Maps ordinals 8 to 13 to the codes used on device 3; every other ordinal gives 0.
     */
    public final byte getLockModeCode() {
        switch (lockMode.ordinal()) {
            case 8:
                return 0x11;
            case 9:
                return 0x12;
            case 10:
                return 0x16;
            case 11:
                return 0x15;
            case 12:
                return 0x14;
            case 13:
                return 0x17;
        }
        return 0;
    }

    /**
     * Maps the same ordinals to the index byte used by devices other than 0 and 3; every other
     * ordinal gives 0.
     */
    public final byte getLockModeIndex() {
        switch (lockMode.ordinal()) {
            case 8:
                return 0x01;
            case 9:
                return 0x02;
            case 10:
                return 0x06;
            case 11:
                return 0x05;
            case 12:
                return 0x04;
            case 13:
                return 0x07;
        }
        return 0;
    }

    /**
     * Implement this interface to handle lock events.
     */
    public interface LockStateListener extends Callback {
        /**
         * onIdle and onPrepared report 0x04 and 0x03 without ending the task, while onUnlocked,
         * onHoldOpened and onLocked come right before succeed.
         */
        void onIdle();
        void onPrepared();
        void onUnlocked();
        void onHoldOpened();
        void onLocked();
    }

}
