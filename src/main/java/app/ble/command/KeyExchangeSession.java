/*
 * Passes a 16-bit session ID to the lock and finishes once the lock acknowledges it. begin() sends
 * one frame whose layout depends on the device ID, and onDataReceived() checks the first byte of
 * each reply. On device 0 the first acknowledgement triggers a second frame that carries the ID,
 * tracked by handshakeDone; the other devices succeed on the first acknowledgement. Replies come
 * through notifyCallback, or through onPacket() on device 3, which skips the UUIDs and the
 * subscription and sends through the base class's sendData().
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
 * 向锁发送会话 ID
 */
public class KeyExchangeSession extends AbstractBleTask {

    public UUID serviceUuid6;
    public UUID notifyCharUuid;
    /**
     * Sent high byte first, so 0x1234 goes out as 0x12 then 0x34.
     */
    public final short sessionId;

    public KeyExchangeSession(Context context, ConnectionInstance instance, short sessionId, Callback callback) {
        super(context, instance, callback);
        this.sessionId = sessionId;
        if (connection.getDeviceId() == 3)return;
        this.serviceUuid6 = Profile.getUUID(0x10, connection.getDeviceId());
        this.notifyCharUuid = Profile.getUUID(0x21, connection.getDeviceId());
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
        this.timeoutMillis = 5_000L;
        if (connection.getDeviceId() == 3)return;
        connection.notify(serviceUuid6, notifyCharUuid, notifyCallback);
    }

    /**
     * False only while device 0 waits for its first acknowledgement; begin() resets it, so each
     * run starts the handshake again.
     */
    public boolean handshakeDone = false;
    /**
     * {@link AbstractBleTask#begin()}
     */
    @Override
    public void begin() {
        super.begin();
        byte[] data = new byte[20];
        // Device 0 opens with a bare 0x04 frame, with every other byte zero, and sends the ID only
        // after the lock accepts this frame.
        if(connection.getDeviceId() == 0){
            handshakeDone = false;
            data[0] = (byte)0x04;
        }else if(connection.getDeviceId() == 3){
            data = new byte[6];
            // A single reply ends the task on device 3, so the flag starts out true.
            handshakeDone = true;
            data[0] = (byte)0x02;
            data[1] = (byte)0x02;
            data[2] = (byte)0x01;
            data[3] = (byte)0x20;
            data[4] = (byte)(this.sessionId >> 8);//Session Id 16 bits (2 bytes)
            data[5] = (byte)(this.sessionId);
            this.sendData(data);

            return;
        }else{
            handshakeDone = true;
            data[0] = (byte)0x20;
            data[1] = (byte)0x02;
            data[2] = (byte)0x02;
            data[3] = (byte)(this.sessionId >> 8);//Session Id 16 bits (2 bytes)
            data[4] = (byte)(this.sessionId);
            // Here the checksum is taken after the ID bytes are written, so it covers them.
            data[19] = ByteUtils.checksum(data, 19);
        }
        connection.write(serviceUuid6, notifyCharUuid, data, writeResponse);
    }

    /**
     * {@link AbstractBleTask#cleanup()}
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        if (connection.getDeviceId() == 3)return;
        connection.unnotify(serviceUuid6, notifyCharUuid, unnotifyResponse);
    }

    /**
     * 处理锁传回的数据
     */
    public final void onDataReceived(byte[] data) {
        if (ByteUtils.isSuccess(data[0])) {
            // Second step for device 0: the ID goes in bytes 1–2 after the same 0x04 type byte,
            // with 0x01 in byte 3, and the next success reply ends the task.
            if(!handshakeDone){
                handshakeDone = true;
                byte[] data2 = new byte[20];
                data2[0] = (byte)0x04;
                data2[1] = (byte)(this.sessionId >> 8);//Session Id 16 bits (2 bytes)
                data2[2] = (byte)(this.sessionId);
                data2[3] = (byte)0x01;
                connection.write(serviceUuid6, notifyCharUuid, data2, writeResponse);
            }else {
                succeed();
            }
        }else {
            InternalException ex = new InternalException(data);
            // Requests are cleared and the subscription is dropped before the error is reported,
            // and then the task detaches.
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
            if (service.equals(serviceUuid6) && character.equals(notifyCharUuid)) {
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                onDataReceived(value);
            }
        }
        /**
         * {@link BleNotifyResponse#onResponse(int)}
         */
        @Override
        public void onResponse(int code) {
            // A nonzero code means the subscription failed, so the task ends with an
            // OpenNotifyException.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };

}
