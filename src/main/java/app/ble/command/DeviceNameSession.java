/*
 * Renames a lock by sending an encoded device name and waiting for the lock's status reply.
 * prepare() sets a 2-second timeout and, except on device 3, subscribes notifyCallback to the
 * characteristic that begin() then writes the name to. The reply arrives through notifyCallback,
 * or through onPacket() on device 3 once the last packet is in. onDataReceived() ends the task
 * either with success or with an InternalException.
 */
package app.ble.command;

import android.content.Context;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

/**
 * 用于设置设备名称
 */
public class DeviceNameSession extends AbstractBleTask {

    public final String deviceName;

    public UUID serviceUuid7;
    public UUID notifyCharUuid;

    public DeviceNameSession(Context context, ConnectionInstance instance, String deviceName, Callback callback) {
        super(context, instance, callback);
        this.deviceName = deviceName;

        // Device 3 leaves both UUIDs null, and prepare(), begin() and cleanup() skip them under
        // the same check.
        if (connection.getDeviceId() == 3)return;
        this.serviceUuid7 = Profile.getUUID(0x07, connection.getDeviceId());
        this.notifyCharUuid = Profile.getUUID(0x0D, connection.getDeviceId());
    }

    /**
     * {@link AbstractBleTask#onPacket(byte[], boolean)}
     */
    @Override
    public void onPacket(byte[] packet, boolean isLast) {
        // Acts only on the final packet and passes the base class's received buffer, not this
        // single packet.
        if (isLast) onDataReceived(received);
    }

    /**
     * {@link AbstractBleTask#prepare()}
     */
    @Override
    public void prepare() {
        this.timeoutMillis = 2_000L;
        if (connection.getDeviceId() == 3)return;
        connection.notify(serviceUuid7, notifyCharUuid, notifyCallback);
    }

    /**
     * {@link AbstractBleTask#begin()}
     */
    @Override
    public void begin() {
        super.begin();
        if (connection.getDeviceId() == 3){
            // Five header bytes plus the first 15 bytes of the encoded name make exactly 20 bytes;
            // encodeDeviceName() must return at least 15 bytes or the copy throws.
            byte[] data = new byte[20];
            data[0] = 0x11;
            data[1] = 0x03;
            data[2] = 0x02;
            data[3] = 0x00;
            data[4] = 0x10;
            System.arraycopy(ByteUtils.encodeDeviceName(deviceName), 0,  data, 5, 15);
            this.sendData(data);
            return;
        }
        // Other devices take the whole encoded name as it is, with no header and no checksum.
        connection.write(serviceUuid7, notifyCharUuid, ByteUtils.encodeDeviceName(deviceName), writeResponse);
    }

    /**
     * {@link AbstractBleTask#cleanup()}
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        if (connection.getDeviceId() == 3)return;
        connection.unnotify(serviceUuid7, notifyCharUuid, unnotifyResponse);
    }

    /**
     * 处理锁传回的数据
     */
    public final void onDataReceived(byte[] data) {
        // Only the first byte decides the result; the rest of the reply is ignored.
        if (ByteUtils.isSuccess(data[0])) {
            succeed();
        }else {
            InternalException ex = new InternalException(data);
            // Same teardown order as the other sessions: requests are cleared and the subscription
            // dropped, then the error is reported, then the task detaches.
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
            if (service.equals(serviceUuid7) && character.equals(notifyCharUuid)) {
                onDataReceived(value);
            }
        }
        /**
         * {@link BleNotifyResponse#onResponse(int)}
         */
        @Override
        public void onResponse(int code) {
            // A nonzero code means the subscription failed, so no reply can arrive.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };

}
