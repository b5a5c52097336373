/*
 * Logs in to the lock by sending a request with a user id, a slot id and, if a 16-byte session key
 * is set, that key, then treats the lock's reply as success or failure. Device id 3 takes its own
 * path: no UUIDs are resolved, no notification is subscribed, and the request goes through
 * sendData. Other devices get a 20-byte frame with a trailing checksum, written to the
 * characteristic whose notifications prepare subscribes to. Replies from either path end in
 * onDataReceived.
 */
package app.ble.command;

import android.content.Context;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;
import app.util.LogUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

/**
 * 登录
 */
public class AuthSession extends AbstractBleTask {

    public final short userId;
    public final short slotId;
    /**
     * Used by begin only when it is exactly 16 bytes long; null or any other length sends the
     * request without a key.
     */
    public byte[] sessionKey;


    public UUID serviceUuid8;
    public UUID notifyCharUuid;

    public AuthSession(Context context, ConnectionInstance instance, short userId, short slotId, Callback callback) {
        super(context, instance, callback);
        this.userId = userId;
        this.slotId = slotId;

        // Device id 3 needs no UUIDs, so both fields stay null; prepare and cleanup return early
        // for the same id before they would use them.
        if (connection.getDeviceId() == 3)return;
        this.serviceUuid8 = Profile.getUUID(0x10, instance.getDeviceId());
        this.notifyCharUuid = Profile.getUUID(0x23, instance.getDeviceId());
    }

    /**
     * {@link AbstractBleTask#onPacket(byte[], boolean)}
     */
    @Override
    public void onPacket(byte[] packet, boolean isLast) {
        // Each packet is judged on its own, with no buffering across packets.
        onDataReceived(packet);
    }

    /**
     * {@link AbstractBleTask#prepare()}
     */
    @Override
    public void prepare() {
        // The timeout is set before the device-3 early return, so it applies on both paths.
        this.timeoutMillis = 20_000L;
        if (connection.getDeviceId() == 3)return;
        connection.notify(serviceUuid8, notifyCharUuid, notifyCallback);
    }

    @Override
    public void begin() {
        super.begin();
        byte[] data;
        int pos;
        if (connection.getDeviceId() == 3){
            // With a key the frame is 4 header bytes + 16 key + 2 user + 1 zero + 2 slot = 25
            // bytes; without a key it is 4 + 2 + 1 + 2 = 9.
            data = new byte[sessionKey != null && sessionKey.length == 16 ? 25 : 9];
            data[0] = (byte) 0x05;
            data[1] = 0x02;
            data[2] = 0x01;
            data[3] = 0x60;
            pos = 4;
            if (sessionKey != null && sessionKey.length == 16) {
                // Including the key sets bit 0x02 in the fourth header byte, which turns 0x60 into
                // 0x62.
                data[3] |= 0x02;
            }
        }else{
            // Fixed 20-byte frame with a 3-byte header; without a key the fields fill bytes 3 to
            // 7, bytes 8 to 18 stay zero, and byte 19 receives the checksum.
            data = new byte[20];
            data[0] = 0x60;
            data[1] = 0x05;
            data[2] = 0x02;
            pos = 3;
        }
        if (sessionKey != null && sessionKey.length == 16) {
            System.arraycopy(sessionKey, 0, data, pos, sessionKey.length);
            pos += 16;
        }

        // Big-endian: userId 0x0102 is written as 0x01 then 0x02. slotId below uses the same
        // order.
        data[pos++] = (byte) (this.userId >> 8);
        data[pos++] = (byte) this.userId;

        // 跳过一个字节（保持为 0）
        pos = pos + 1;

        data[pos++] = (byte) (this.slotId >> 8);
        data[pos++] = (byte) this.slotId;

        if (connection.getDeviceId() == 3){
            this.sendData(data);
        }else{
            // The checksum covers bytes 0 to 18 and fills the last byte.
            data[19] = ByteUtils.checksum(data, 19);
            connection.write(serviceUuid8, notifyCharUuid, data, writeResponse);
        }
    }

    /**
     * {@link AbstractBleTask#cleanup()}
     */
    @Override
    public void cleanup() {
        // Queued requests are cleared on every device, but only non-3 devices have a subscription
        // to undo.
        connection.clearRequests();
        if (connection.getDeviceId() == 3)return;
        connection.unnotify(serviceUuid8, notifyCharUuid, unnotifyResponse);
    }

    public final void onDataReceived(byte[] data) {
        // A 2-byte reply counts as success whatever it contains; any other reply is judged by its
        // first byte. On failure, cleanup runs before the callback hears of the error, and
        // unsubscribe runs last.
        if (data.length == 2 || ByteUtils.isSuccess(data[0])) {
            succeed();
        }else {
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
            // Only non-empty values from the subscribed service and characteristic are passed on,
            // so data[0] exists on this path.
            if (service.equals(serviceUuid8) && character.equals(notifyCharUuid) && value.length > 0) {
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                onDataReceived(value);
            }
        }
        /**
         * {@link BleNotifyResponse#onResponse(int)}
         */
        @Override
        public void onResponse(int code) {
            // A nonzero code means the subscription failed, and that code is reported through
            // OpenNotifyException.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };

}
