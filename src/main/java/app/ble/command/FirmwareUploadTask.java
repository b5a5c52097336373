/*
 * Receives a length-prefixed block of data from the device packet by packet and acknowledges each
 * packet. begin allocates a 100-byte buffer and sends opcode 4. A 4-byte packet whose first two
 * bytes are both 35 is a header: it resets the buffer to the announced length. Later packets are
 * appended at offset until offset equals totalLength; the collected bytes then go to the
 * callback's handleData and opcode 4 is sent, otherwise opcode 14. buffer, offset and totalLength
 * carry over between onPacket calls, so packets must arrive in order.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.device.ui.AbnormalDataCallback;
import app.lock.error.InternalException;
import app.util.ByteUtils;

public class FirmwareUploadTask extends AbstractBleTask{
    /**
     * Holds the bytes collected so far; a new array replaces it on each header packet.
     */
    public byte[] buffer;
    public int offset;
    /**
     * Block length taken from the last header; it stays zero until a header arrives.
     */
    public int totalLength;

    @Override
    public void onPacket(byte[] packet, boolean isCurrentTask) {
        int dataLength = packet.length;
        byte opcode;

        // A one-byte packet counts as data only when exactly one byte is still missing. Otherwise
        // it is a status byte that ends the task, which is always the case before any header,
        // since 0 - 0 is not 1.
        if (packet.length == 1){
            if (totalLength - offset == 1){
                //last block
                if (!fits(packet.length)) {
                    reportEvent(new InternalException(packet));
                    return;
                }
                System.arraycopy(packet, 0, buffer, offset, packet.length);
                offset += 1;
                // Only the filled part is copied, so handleData receives exactly offset bytes
                // rather than the padded buffer.
                byte[] ack = new byte[offset];
                System.arraycopy(buffer, 0, ack, 0, offset);
                ((AbnormalDataCallback) callback).handleData(ack);
                opcode = 4;
            }else {
                if (ByteUtils.isSuccess(packet[0])) {
                    succeed();
                    return;
                }
                reportErrorCode(packet[0]);
                return;
            }
        }else if(packet.length == 4){
            if(packet[0] == 35 && packet[1] == 35) { //real data length
                totalLength = ByteUtils.toShort(packet[3], packet[2]);
                offset = 0;
                // The buffer never shrinks below 100 bytes: a header announcing 40 still gets 100
                // bytes, and one announcing 300 gets 300.
                dataLength = Math.max(100, totalLength);
                buffer = new byte[dataLength];
                opcode = 14;
            }else{
                // Without this check arraycopy would overrun the buffer: at offset 98 in a
                // 100-byte buffer, a 4-byte packet fails because 4 > 2, and it is reported as an
                // InternalException.
                if (!fits(packet.length)) {
                    reportEvent(new InternalException(packet));
                    return;
                }
                System.arraycopy(packet, 0, buffer, offset, packet.length);
                offset += packet.length;
                // A four-byte packet that is not a header is ordinary data, and the block is
                // complete only when offset lands exactly on totalLength.
                if(offset == totalLength) {
                    byte[] ack = new byte[offset];
                    System.arraycopy(buffer, 0, ack, 0, offset);
                    ((AbnormalDataCallback) callback).handleData(ack);
                    opcode = 4;
                }else{
                    opcode = 14;
                }
            }
        }else {
            if (!fits(packet.length)) {
                reportEvent(new InternalException(packet));
                return;
            }
            System.arraycopy(packet, 0, buffer, offset, packet.length);
            offset += packet.length;
            if(offset == totalLength) {
                byte[] ack = new byte[offset];
                System.arraycopy(buffer, 0, ack, 0, offset);
                ((AbnormalDataCallback) callback).handleData(ack);
                opcode = 4;
            }else{
                opcode = 14;
            }
        }
        // Every path that has not returned acknowledges the packet: 4 after a complete block, and
        // 14 after a header or while more data is expected.
        sendOpcode(opcode);
    }

    /**
     * True only when a buffer exists, offset is non-negative and length bytes fit in the space
     * left after offset.
     */
    private boolean fits(int length) {
        return buffer != null && offset >= 0 && length <= buffer.length - offset;
    }

    public interface UploadCallback extends AbstractBleTask.Callback{
    }

    public FirmwareUploadTask(Context context, ConnectionInstance connection, UploadCallback callback) {
        super(context, connection, callback);
    }

    @Override
    public void prepare(){
        timeoutMillis = 15000L;
    }

    @Override
    public void begin() {
        super.begin();
        // Gives data packets that arrive before any header a 100-byte buffer to write into.
        buffer = new byte[100];
        offset = 0;
        sendOpcode((byte)4);
    }

    /**
     * Frames the opcode as three bytes: 19, the opcode, and a zero left over from allocation.
     */
    public final void sendOpcode(byte opcode){
        byte[] bytes = new byte[3];
        bytes[0] = 19;
        bytes[1] = opcode;
        sendData(bytes);
    }

    @Override
    public void cleanup() {
        // Drops any requests still queued on the connection when the task ends.
        connection.clearRequests();
    }

}
