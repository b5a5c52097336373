/*
 * Sends one status request to the lock and ends the task according to its one-byte reply.
 * prepare() subscribes notifyCallback to the same characteristic that begin() writes the request
 * to. Device 3 skips the UUIDs and the subscription, sends a framed request through sendData(),
 * and gets its reply through onPacket().
 */
package app.ble.command;

import android.content.Context;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

/**
 * 用于查询锁当前状态
 */
public class LockStatusQuerySession extends AbstractBleTask {

    public UUID serviceUuid5;
    /**
     * Used both for notifications and for writing the 0xEF request.
     */
    public UUID writeCharUuid;

    public LockStatusQuerySession(Context context, ConnectionInstance instance, Callback callback) {
        super(context, instance, callback);

        if (connection.getDeviceId() == 3)return;
        this.serviceUuid5 = Profile.getUUID(0x10, connection.getDeviceId());
        this.writeCharUuid = Profile.getUUID(0x13, connection.getDeviceId());
    }

    /**
     * {@link AbstractBleTask#onPacket(byte[], boolean)}
     */
    @Override
    public void onPacket(byte[] packet, boolean isLast) {
        onDataReceived(packet);
    }

    /**
     * {@link AbstractBleTask#prepare()}
     */
    @Override
    public void prepare() {
        // Set to -1, where every other session in this package uses a positive number of
        // milliseconds.
        this.timeoutMillis = -1;
        if (connection.getDeviceId() == 3)return;
        connection.notify(serviceUuid5, writeCharUuid, notifyCallback);
    }

    /**
     * {@link AbstractBleTask#begin()}
     */
    @Override
    public void begin() {
        super.begin();
        if (connection.getDeviceId() == 3){
            // Device 3 request: three bytes, 0x01, 0x06 and 0x00.
            byte[] data = new byte[]{(byte) 0x01, 0x06, 0x00};
            this.sendData(data);
            return;
        }
        // Other devices get the single byte 0xEF on the subscribed characteristic.
        connection.write(serviceUuid5, writeCharUuid, new byte[]{(byte) 0xEF}, writeResponse);
    }

    /**
     * {@link AbstractBleTask#cleanup()}
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        if (connection.getDeviceId() == 3)return;
        connection.unnotify(serviceUuid5, writeCharUuid, unnotifyResponse);
    }

    /**
     * 处理锁传回的数据
     */
    public final void onDataReceived(byte[] data) {
        // Only one-byte replies are understood; a null, empty or longer reply fails with the raw
        // data attached.
        if (data != null && data.length == 1) {
            // 0x0E ends with success and 0x0F with a plain InternalException; any other byte goes
            // to the base class's reportErrorCode().
            if (data[0] == 0x0E) {
                succeed();
            }else if (data[0] == 0xF) {
                InternalException ex = new InternalException();
                cleanup();
                callback.onEvent(ex);
                unsubscribe();
            }else {
                reportErrorCode(data[0]);
            }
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
            // Every notification on this characteristic is passed on, including empty ones, which
            // then fail in onDataReceived().
            if (service.equals(serviceUuid5) && character.equals(writeCharUuid)) {
                onDataReceived(value);
            }
        }
        /**
         * {@link BleNotifyResponse#onResponse(int)}
         */
        @Override
        public void onResponse(int code) {
            // A nonzero code means enabling notifications failed, so no reply will arrive.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };

}
