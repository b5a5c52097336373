/*
 * Reads the stored key and fingerprint records from the lock one by one and hands each to the
 * callback as a FingerRecord through SlcKeyManageListener2.onKeyAdded. GATT devices answer through
 * notifyListener. It tells reply kinds apart by length alone and calls requestNext after each
 * non-final reply. Device id 3 answers through onPacket, which builds a record from a 16-byte and
 * a 14-byte packet. Header fields and fingerprintCount carry data from one reply to the next, and
 * stage tracks progress until a success byte ends the read.
 */
package app.ble.command;

import android.content.Context;

import app.activity.callbacks.SlcKeyManageListener2;
import app.lock.error.OpenNotifyException;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.LogUtils;
import app.util.ByteUtils;

import net.valroza.packet.FingerRecord;

import java.util.UUID;

public class KeyRecordTask extends AbstractBleTask {
    public UUID serviceUuid23;
    public UUID characteristicUuid14;

    /**
     * 0 after prepare, 1 while id 0 waits for its first acknowledgement, 2 while records are read,
     * 3 once done; finish treats 3 as already completed.
     */
    public int stage;


    /**
     * Declares no methods; records and the count are delivered by casting the callback to
     * SlcKeyManageListener2.
     */
    public interface RecordListener extends Callback {}

    public KeyRecordTask(Context context, ConnectionInstance connection, RecordListener listener) {
        super(context, connection, listener);
        if (this.connection.getDeviceId() == 3) return;

        serviceUuid23 = Profile.getUUID(16, this.connection.getDeviceId());
        characteristicUuid14 = Profile.getUUID(36, this.connection.getDeviceId());
    }

    @Override
    public void prepare() {
        // -1 marks the task as having no timeout; finish checks for this value before removing
        // timeoutTask.
        timeoutMillis = -1L;
        // Resetting stage keeps a 3 from an earlier run from turning finish into a no-op.
        stage = 0;

        if (connection.getDeviceId() == 3) return;

        connection.notify(serviceUuid23, characteristicUuid14, notifyListener);
    }

    @Override
    public void enqueue() {
        // Starts the exchange immediately by calling begin rather than the inherited enqueue.
        begin();
    }

    @Override
    public void begin() {
        super.begin();

        if (connection.getDeviceId() == 3) {
            byte[] packet = new byte[]{0x02, 0x0D, 0x00};
            sendData(packet);
            // 18 bytes: 4 taken from offset 12 of the 16-byte header and 14 from the packet that
            // follows it.
            keyBuffer = new byte[18];
            stage = 2;
            return;
        }

        byte[] packet;
        if (connection.getDeviceId() == 0) {
            packet = new byte[]{0x11, 0x00, 0x00, 0x00, 0x00, 0x00, 
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 
                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 
                                0x00, 0x00};
            // Id 0 first waits at stage 1 for a success byte, which notifyListener treats as a
            // go-ahead rather than the end; id 3 and other ids start at stage 2.
            stage = 1;
        } else {
            packet = new byte[]{(byte) 0xA2, 0x03};
            stage = 2;
        }
        connection.write(serviceUuid23, characteristicUuid14, packet, writeResponse);
    }

    @Override
    public void cleanup() {
        connection.clearRequests();

        if (connection.getDeviceId() == 3) return;

        connection.unnotify(serviceUuid23, characteristicUuid14, unnotifyResponse);
    }

    @Override
    public void finish() {
        // Returns at once when stage is 3; otherwise it calls onComplete and sets stage 3, so a
        // repeated call does nothing.
        if (stage == 3) return;
        if (timeoutMillis != -1L) {
            handler.removeCallbacks(timeoutTask);
        }
        callback.onComplete();
        stage = 3;
    }

    public short userId;
    public byte startSlot;
    public byte endSlot;
    public short slotMask;
    public int keyCount;
    public int fingerprintCount;
    public boolean hasFlag;
    public byte[] keyBuffer;

    @Override
    public void onPacket(byte[] packet, boolean last) {
        // userId comes from bytes 0 and 1, the slots from 2 and 3, slotMask from 4 and 5, keyCount
        // from bytes 7 then 6, and the flag from byte 8. With keyCount 2 and slotMask 0x0009,
        // fingerprintCount grows by 4, as a running total over all headers.
        if (packet.length == 16) {
            userId = ByteUtils.toShort(packet[0], packet[1]);
            startSlot = packet[2];
            endSlot = packet[3];
            slotMask = ByteUtils.toShort(packet[4], packet[5]);
            keyCount = ByteUtils.toShort(packet[7], packet[6]);
            hasFlag = packet[8] == 0x01;
            fingerprintCount += keyCount;
            // each set bit of the slot mask counts as one more fingerprint
            for (int i = 0; i < 16; i++) {
                if (((slotMask >> i) & 0x01) == 1) fingerprintCount++;
            }

            System.arraycopy(packet, 12, keyBuffer, 0, 4);
        } else if (packet.length == 14) {
            // Fills keyBuffer[4..17], completing the 18 bytes that become the trimmed template
            // string.
            System.arraycopy(packet, 0, keyBuffer, 4, 14);
            String template = ByteUtils.bytesToString(keyBuffer).trim();

            boolean syncFlag = hasFlag;
            // Slot numbers are passed one lower, so a startSlot of 1 becomes 0.
            FingerRecord record = new FingerRecord(
                    userId, template, startSlot - 1, endSlot - 1, slotMask, keyCount, syncFlag);
            if (keyBuffer[0] == 0x01 && keyBuffer[1] == 0x01 && keyBuffer[2] == 0x01)
                record.synced = true;
            String message = "read key: " + record;
            ((SlcKeyManageListener2) callback).onKeyAdded(record);
        } else if (packet.length == 1 && ByteUtils.isSuccess(packet[0])) {
            stage = 3;
            succeed();
        }

        // The reply is sent after every packet, including the final success byte and any length no
        // branch matched.
        byte[] reply = new byte[]{0x02, 0x0E, 0x00};
        sendData(reply);
    }

    public final BleNotifyResponse notifyListener = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                reportEvent(new OpenNotifyException(code));
            }
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(serviceUuid23) && character.equals(characteristicUuid14)) {
                LogUtils.newBuilder("收到：").append(ByteUtils.bytesToString(value)).toString();
                LogUtils.appendHex(value, new StringBuilder().append("receive value ***********: "));

                if (value.length == 1) {
                    if (ByteUtils.isSuccess(value[0])) {
                        // At stage 1 the success byte is id 0's acknowledgement, so reading moves
                        // to stage 2 and asks for the first record; at any other stage it ends the
                        // read.
                        if (stage != 1) {
                            LogUtils.newBuilder("指纹条数：").append(fingerprintCount).toString();
                            stage = 3;
                            succeed();
                        } else {
                            stage = 2;
                            requestNext(KeyRecordTask.this);
                        }

                        return;
                    }
                    // A single byte that is not a success status goes to reportErrorCode, and no
                    // next request is written.
                    reportErrorCode(value[0]);
                } else if (value.length == 2){
                    short count = ByteUtils.toShort(value[0], value[1]);
                    ((SlcKeyManageListener2) callback).activity.keyCount = count;
                    requestNext(KeyRecordTask.this);
                } else if (value.length == 4) {
                    // A 4-byte header updates user and slots but keeps slotMask and keyCount from
                    // the last 20-byte reply.
                    userId = ByteUtils.toShort(value[0], value[1]);
                    startSlot = value[2];
                    endSlot = value[3];
                    requestNext(KeyRecordTask.this);
                } else if (value.length == 18) {
                    // An 18-byte reply is a whole record; unlike the id 3 path, no hasFlag value
                    // is passed to FingerRecord.
                    String template = ByteUtils.bytesToString(value).trim();

                    FingerRecord record = new FingerRecord(
                            userId, template, startSlot - 1, endSlot - 1, slotMask, keyCount);
                    if (value[0] == 0x01 && value[1] == 0x01 && value[2] == 0x01)
                        record.synced = true;
                    String message = "read key: " + record;
                    ((SlcKeyManageListener2) callback).onKeyAdded(record);
                    requestNext(KeyRecordTask.this);
                } else if(value.length == 20) {
                    // Read like bytes 0 to 7 of the 16-byte header in onPacket, keyCount again
                    // from bytes 7 then 6, but with no flag byte.
                    userId = ByteUtils.toShort(value[0], value[1]);
                    startSlot = value[2];
                    endSlot = value[3];
                    slotMask = ByteUtils.toShort(value[4], value[5]);
                    keyCount = ByteUtils.toShort(value[7], value[6]);
                    fingerprintCount += keyCount;
                    // each set bit of the slot mask counts as one more fingerprint
                    for (int i = 0; i < 16; i++) {
                        if (((slotMask >> i) & 0x01) == 1) fingerprintCount++;
                    }
                    requestNext(KeyRecordTask.this);
                } else {
                    // Any other length is reported by its first byte, and no next request is
                    // written.
                    reportErrorCode(value[0]);
                }
            }
        }
    };

    /**
     * Id 0 writes a 20-byte frame starting 0x01 and other ids a two-byte frame; each reply in
     * notifyListener uses this to ask for the next one.
     */
    public static void requestNext(KeyRecordTask task) {
        byte[] packet;
        if (task.connection.getDeviceId() == 0) {
            packet = new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        } else {
            packet = new byte[]{(byte) 0xA2, 0x01};
        }
        task.connection.write(task.serviceUuid23,
                             task.characteristicUuid14, packet, task.writeResponse);
    }
}
