/*
 * Reads the lock's state once and reports it through LockStateListener. The request depends on
 * device id: id 3 sends a three-byte command through sendData and receives its reply through
 * onPacket. Id 0 writes a single 1, and other ids write a 20-byte frame; both are answered by
 * notifications on the status characteristic. handleStatus turns a one-byte reply into a single
 * state, or a two-byte reply from certain device types into a series of states, and then calls
 * succeed.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;

import java.util.UUID;

/**
 * Used to read the locks current status.
 */
public class LockStatusTask extends AbstractBleTask {
    public final UUID serviceUuid;
    public final UUID charUuid;

    /**
     * The current state of the lock.
     */
    public enum LockState {
        Lock,
        Unlock,
        Operating,
        Opened,
        HoldOpen,
        HoldClose,
        HoldOpenFunction,
        HoldOpenFunctionDisable,
        AntiLock,
        AntiLockFunction,
        AntiLockFunctionDisable,
        FROZEN,
        DEADBOLT_LATCH,
        DEADBOLT_LATCH_DISABLE,
        Monitored,
        AntiLose,
        PowerSave
    }

    /**
     * Callback to be fired when the lock state has been determined.
     */
    public interface LockStateListener extends Callback {
        /**
         * @param state  The current state of the lock.
         */
        void onLockState(LockState state);
    }

    /**
     * Constructs a new LockStatusTask.
     */
    public LockStatusTask(Context context, ConnectionInstance connection, LockStateListener callback) {
        super(context, connection, callback);
        serviceUuid = Profile.getUUID(16, connection.getDeviceId());
        charUuid = Profile.getUUID(26, connection.getDeviceId());
    }

    @Override
    public void onPacket(byte[] packet, boolean isCurrentTask) {
        if (isCurrentTask) {
            handleStatus(received);
        }
    }

    @Override
    public void prepare() {
        timeoutMillis = 2000L;
        if (connection.getDeviceId() == 3){
            return;
        }
        connection.notify(serviceUuid, charUuid, notifyResponse);
    }

    @Override
    public void begin() {
        // altMode is set before super.begin, so that call already sees it.
        altMode = true;
        super.begin();
        if (connection.getDeviceId() == 3) {
            sendData(new byte[] { 2, 19, 0 });
        }
        else if (connection.getDeviceId() == 0) {
            byte[] cmd = new byte[1];
            cmd[0] = 1;
            connection.write(serviceUuid, charUuid, cmd, writeResponse);
        }
        else {
            // Only bytes 1, 2 and 19 are set; the rest of the frame stays zero.
            byte[] bytes = new byte[20];
            bytes[1] = 2;
            bytes[2] = 3;
            bytes[19] = 5;
            connection.write(serviceUuid, charUuid, bytes, writeResponse);
            }
    }

    /**
     * Clears pending requests and stops the status notifications.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        if (connection.getDeviceId() == 3){
            return;
        }
        connection.unnotify(serviceUuid, charUuid, unnotifyResponse);
    }

    public final void handleStatus(byte[] data) {
        // Any reply that is not a single byte takes the bitmask path. It is handled only for
        // device types 3, 7, -1 and 10, and only when it is exactly two bytes long; otherwise the
        // method returns without a result and the task keeps running.
        if (data == null || data.length != 1) {
            if ((connection.getDeviceType() == 3) || (connection.getDeviceType() == 7) || (connection.getDeviceType() == -1) || (connection.getDeviceType() == 10)){
                if (data.length == 2) {
                    // Several states are delivered for each reply. For status 0x0300, the listener
                    // receives Unlock, DEADBOLT_LATCH_DISABLE, HoldOpen, HoldOpenFunctionDisable
                    // and AntiLockFunctionDisable.
                    short status = ByteUtils.toShort(data[0], data[1]);
                    if ((status & 0x200) == 0x200){
                        ((LockStateListener)callback).onLockState(LockState.Unlock);
                    }
                    else
                        ((LockStateListener)callback).onLockState(LockState.Lock);
                    // Monitored takes priority over the latch bit, so 0x6000 reports only
                    // Monitored.
                    if ((status & 0x2000) == 0x2000){
                        ((LockStateListener)callback).onLockState(LockState.Monitored);
                    }
                    else if ((status & 0x4000) == 0x4000){
                        ((LockStateListener)callback).onLockState(LockState.DEADBOLT_LATCH);
                    }
                    else
                        ((LockStateListener)callback).onLockState(LockState.DEADBOLT_LATCH_DISABLE);
                    if ((status & 0x100) == 0x100){
                        ((LockStateListener)callback).onLockState(LockState.HoldOpen);
                    }
                    else
                        ((LockStateListener)callback).onLockState(LockState.HoldClose);
                    if ((status & 0x400) == 0x400)
                        ((LockStateListener)callback).onLockState(LockState.AntiLock);
                    if ((status & 0x800) == 0x800){
                        ((LockStateListener)callback).onLockState(LockState.HoldOpenFunction);
                    }
                    else
                        ((LockStateListener)callback).onLockState(LockState.HoldOpenFunctionDisable);
                    if ((status & 0x1000) == 0x1000){
                        ((LockStateListener)callback).onLockState(LockState.AntiLockFunction);
                    }
                    else
                        ((LockStateListener)callback).onLockState(LockState.AntiLockFunctionDisable);
                    // Because status is a short, sign extension makes this test true exactly when
                    // bit 15 is set, for example for 0x8000.
                    if ((status & 0xffff8000) == 0xffff8000)//Antii Lose enable
                        ((LockStateListener)callback).onLockState(LockState.AntiLose);
                    if ((status & 0x40) == 0x40)
                        ((LockStateListener)callback).onLockState(LockState.PowerSave);
                    succeed();
                    return;
                }
            }
            return;
        }
        // 状态
        switch (data[0]) {
            case -127:
                ((LockStateListener)callback).onLockState(LockState.FROZEN);
                succeed();
                return;

            // The meaning of 1 and 2 (and of -1) is swapped between device id 0 and other ids.
            case -1:
            case 2:
                if(connection.getDeviceId() == 0)
                    ((LockStateListener)callback).onLockState(LockState.Lock);
                else
                    ((LockStateListener)callback).onLockState(LockState.Unlock);
                succeed();
                return;

            case 1:
                if(connection.getDeviceId() == 0)
                    ((LockStateListener)callback).onLockState(LockState.Unlock);
                else
                    ((LockStateListener)callback).onLockState(LockState.Lock);
                succeed();
                return;

            case 4:
                ((LockStateListener)callback).onLockState(LockState.Opened);
                succeed();
                return;

            case 3:
                ((LockStateListener)callback).onLockState(LockState.Operating);
                succeed();
                return;

            default:
                // Any other single-byte value is passed to reportErrorCode.
                reportErrorCode(data[0]);
        }
    }

    public final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(serviceUuid) && character.equals(charUuid)) {
                // Replies that start with 0x23 are framed: byte 1 gives the payload length and the
                // payload follows. For example, 23 02 03 00 yields the two-byte payload 03 00.
                if (value[0] == (byte) 0x23) {
                    // Rejects a length byte that is negative as a signed byte or larger than the
                    // bytes actually present after the two-byte prefix.
                    if (value.length < 2 || value[1] < 0 || value[1] > value.length - 2) {
                        reportEvent(new InternalException(value));
                        return;
                    }
                    byte[] data = new byte[value[1]];
                    System.arraycopy(value, 2, data, 0, value[1]);
                    handleStatus(data);
                }
                else {
                    // Unframed replies go to handleStatus unchanged.
                    handleStatus(value);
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
}
