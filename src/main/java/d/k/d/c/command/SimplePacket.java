/*
 * Frames a command as 0x6F, a length counting the command and the payload, the command itself, the
 * payload and a closing 0x23. A 2-byte payload gives 6 bytes with length 3, and a null or empty
 * payload gives 4 bytes with length 1.
 */
package d.k.d.c.command;

public class SimplePacket {
    public byte command;
    public byte[] payload;

    public void setCommand(byte command) {
        this.command = command;
    }

    public byte[] toBytes() {
        int payloadLength = payload != null ? payload.length : 0;
        byte[] result = new byte[4 + payloadLength];
        int index = 0;

        result[index++] = 0x6F;
        result[index++] = (byte)(1 + payloadLength);
        result[index++] = this.command;

        if (payload != null && payload.length > 0) {
            System.arraycopy(payload, 0, result, index, payload.length);
            int payloadIndex = index + payload.length;
            result[payloadIndex] = 0x23;
        } else {
            result[index] = 0x23;
        }

        return result;
    }
}
