/*
 * Downloads a set of device records over a notify characteristic and parses them into the listener
 * activity's key list. begin sends a start command, and the first notification gives the total
 * byte count and the record count. The task then requests and copies 19-byte chunks one at a time
 * until the buffer is full, and parseBlocks splits the buffer into records and succeeds. state2
 * tracks the phase: 0 prepared, 2 awaiting the size reply, 3 receiving chunks, 4 done.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.activity.callbacks.MokeyControlCallback;
import app.lock.error.InternalException;
import app.util.LogUtils;
import app.util.ByteUtils;
import net.valroza.packet.DeviceRecord;

import java.util.UUID;

public class ReadDataTask extends AbstractBleTask {
    public int state2;
    public byte[] dataBuffer;
    public final UUID serviceUuid16;
    public final UUID characteristicUuid9;
    public int bufferOffset;
    /**
     * Upper bound on records parsed, taken from the size reply.
     */
    public int expectedBlocks;

    public ReadDataTask(Context context, ConnectionInstance connection, ReadDataListener callback) {
        super(context, connection, callback);
        this.serviceUuid16 = Profile.getUUID(16, this.connection.getDeviceId());
        this.characteristicUuid9 = Profile.getUUID(36, this.connection.getDeviceId());
    }

    /* parses the records out of the complete received data buffer */
    public static void parseBlocks(ReadDataTask task) {
        ByteUtils.toHexString(task.dataBuffer);
        int index = 0;
        int count = 0;
        // Stops at the end of the buffer or after expectedBlocks records, whichever comes first.
        while (index < task.dataBuffer.length && count < task.expectedBlocks) {
            // Each record has a 2-byte type and two length bytes, then a payload of
            // calcLength(low, high) plus 2 bytes. If calcLength gives 10, the payload is 12 bytes
            // and the next record starts 16 bytes after this one.
            final short type = ByteUtils.toShort(task.dataBuffer[index++], task.dataBuffer[index++]);
            final byte multiLow = task.dataBuffer[index++];
            final byte multiHigh = task.dataBuffer[index++];
            final int length2 = ByteUtils.calcLength(multiLow, multiHigh) + 2;

            LogUtils.concat("length: ", length2, ", index: ", index, ", data size: ").append(task.dataBuffer.length).toString();

            byte[] specific = new byte[length2];
            // A stated length that runs past the buffer end makes this copy throw.
            System.arraycopy(task.dataBuffer, index, specific, 0, length2);

            DeviceRecord record = new DeviceRecord(type, multiLow, multiHigh, specific);
            ((MokeyControlCallback)task.callback).activity.keys.add(record);
            ++count;

            LogUtils.newBuilder("read :").append(record.toString()).toString();

            index += length2;
        }

        task.state2 = 4;

        task.succeed();
    }

    @Override
    public void begin() {
        super.begin();

        // Start command; its reply is the size header handled in onNotify.
        final byte[] command = new byte[] { (byte) 0xA2, 0x03 };
        state2 = 2;
        this.connection.write(serviceUuid16, characteristicUuid9, command, writeResponse);
    }

    @Override
    public void prepare() {
        timeoutMillis = 20 * 1000;

        state2 = 0;

        connection.notify(serviceUuid16, characteristicUuid9, notifyCallback);
    }

    @Override
    public void cleanup() {
        connection.clearRequests();

        connection.unnotify(serviceUuid16, characteristicUuid9, unnotifyResponse);
    }

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (!service.equals(serviceUuid16) || !character.equals(characteristicUuid9))
                return;

            LogUtils.newBuilder("收到：").append(ByteUtils.toHexString(value)).toString();
            LogUtils.appendHex(value, new StringBuilder().append("receive value ***********: "));

            // Only a reply in state 2 with at least 6 bytes is read as the header: bytes 0-3 hold
            // the total byte count, bytes 4-5 the record count.
            if (state2 == 2 && value.length >= 6)
            {
                final int byteTotal = ByteUtils.readInt(value, 0);
                expectedBlocks = ByteUtils.toShort(value[5], value[4]);
                dataBuffer = new byte[byteTotal];
                bufferOffset = 0;

                // A zero total skips chunk requests and parses the empty buffer at once.
                if (byteTotal <= 0)
                {
                    parseBlocks(ReadDataTask.this);
                }
                else
                {
                    state2 = 3;
                    requestNextChunk();
                }
            }
            else if (state2 != 3)
            {
                // A notification outside state 3, including a short reply in state 2, ends the
                // task with an error.
                reportEvent(new InternalException());
            }
            else
            {
                // Copies at most 19 bytes and never past the buffer end, but always advances by
                // 19. Example: 50 bytes arrive as chunks at offsets 0, 19 and 38; the third copies
                // 12 bytes, offset becomes 57, and parsing starts.
                System.arraycopy(value, 0, dataBuffer, bufferOffset, Math.min(19, dataBuffer.length - bufferOffset));
                bufferOffset += 19;

                if (bufferOffset >= dataBuffer.length)
                {
                    parseBlocks(ReadDataTask.this);
                }
                else
                {
                    requestNextChunk();
                }
            }
        }
    };

    /**
     * Asks for the next chunk; each request is answered by one notification.
     */
    public final void requestNextChunk() {
        final byte[] command = new byte[] { (byte) 0xA2, 0x01 };
        this.connection.write(serviceUuid16, characteristicUuid9, command, writeResponse);
    }

    public interface ReadDataListener extends Callback {

    }
}
