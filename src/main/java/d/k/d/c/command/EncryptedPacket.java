/*
 * Serialises a framed packet: a fixed first byte, the opcode, three flag bytes, an 8-byte userId,
 * an 8-byte nonce, a 2-byte sequence, a big-endian payload length and the payload, followed by a
 * 16-bit CRC, the opcode again and a final -1. The constructor allocates zeroed arrays, so toBytes
 * on a fresh packet gives 29 bytes.
 */
package d.k.d.c.command;

import app.util.ByteUtils;
import app.lock.sdk.util.crc.CrcEngine;
import app.lock.sdk.util.crc.CrcParams;
import app.lock.sdk.util.crc.CrcPresets;

public class EncryptedPacket {
    public byte[] userId;
    public byte opcode;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte[] nonce;
    public byte[] sequence;
    /**
     * Must not exceed payload.length, because toBytes copies exactly this many bytes. The frame is
     * always 29 + payloadLength bytes long.
     */
    public int payloadLength;
    public byte[] payload;

    public byte[] toBytes() {
        // With an empty payload the layout is: bytes 0-4 are the header and flags, 5-12 userId,
        // 13-20 nonce, 21-22 sequence, 23-24 length, 25-26 the CRC, 27 the opcode and 28 the -1.
        int length = 29 + payloadLength;
        byte[] result = new byte[length];
        int index = 0;

        result[index++] = (byte) 111;
        result[index++] = this.opcode;
        result[index++] = this.flagA;
        result[index++] = this.flagB;
        result[index++] = this.flagC;
        System.arraycopy(this.userId, 0, result, index, 8);
        int offset = index;
        index += 8;
        System.arraycopy(this.nonce, 0, result, offset + 8, 8);
        index += 8;
        System.arraycopy(this.sequence, 0, result, index, 2);
        result[index + 2] = (byte) ((this.payloadLength >> 8) & 255);
        result[index + 3] = (byte) (this.payloadLength & 255);

        int payloadOffset = index + 4;

        if (this.payloadLength > 0) {
            System.arraycopy(this.payload, 0, result, payloadOffset, this.payloadLength);
            payloadOffset += this.payloadLength;
        }

        // CRC over the frame from offset 4, leaving out the 4 trailing bytes
        CrcEngine crcEngine = new CrcEngine(CrcPresets.CRC_PARAMS_DEFAULT);
        // For the 29-byte frame this is 21 bytes, indices 4 to 24, so the CRC covers flagC through
        // the end of the payload.
        int crcLength = result.length - 4 - 4;
        CrcParams params = crcEngine.params;
        long crcValue;
        // A reflected CRC starts from the reflected init and shifts right on each byte. Otherwise
        // the CRC shifts left and indexes the table with its top byte, using a shift of width - 8,
        // or 0 for widths below 8.
        if (params.reflectIn) {
            crcValue = ByteUtils.reflect(params.init, crcEngine.width);
        } else {
            crcValue = params.init;
        }
        if (crcEngine.params.reflectIn) {
            for (int i = 4; i < 4 + crcLength; i++) {
                crcValue = ((crcValue >>> 8) ^ crcEngine.table[(int) ((result[i] ^ crcValue) & 0xffL)]) & crcEngine.mask;
            }
        } else {
            int shift = 0;
            if (crcEngine.width - 8 >= 0) {
                shift = crcEngine.width - 8;
            }
            for (int i = 4; i < 4 + crcLength; i++) {
                long next = crcEngine.table[(int) ((result[i] ^ (crcValue >> shift)) & 0xffL)] ^ (crcValue << 8);
                crcValue = crcEngine.mask & next;
            }
        }
        // The final xor is applied and the result masked. Only the low 16 bits are written, high
        // byte first.
        crcValue = crcEngine.mask & (crcEngine.params.xorOut ^ crcValue);

        result[payloadOffset + 0] = (byte) ((crcValue >> 8) & 255);
        result[payloadOffset + 1] = (byte) (crcValue & 255);
        result[payloadOffset + 2] = this.opcode;
        result[payloadOffset + 3] = (byte) -1;

        return result;
    }

    public EncryptedPacket(byte opcode) {
        this.opcode = opcode;
        this.userId = new byte[8];
        this.nonce = new byte[8];
        this.sequence = new byte[2];
        this.payload = new byte[0];
    }

    /**
     * Stores the sequence high byte first, and allocates a new array if the field was set to null.
     */
    public void setSequence(short sequence) {
        if (this.sequence == null) {
            this.sequence = new byte[2];
        }

        this.sequence[0] = (byte) ((sequence >> 8) & 255);
        this.sequence[1] = (byte) (sequence & 255);
    }
}
