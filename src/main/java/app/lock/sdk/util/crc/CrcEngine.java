package app.lock.sdk.util.crc;

import app.util.ByteUtils;

/** Table driven CRC for the given {@link CrcParams}; the table is reflected when the input is. */
public class CrcEngine {
    public final CrcParams params;
    public final int width;
    public final long mask;
    public final long[] table = new long[256];

    public CrcEngine(CrcParams params) {
        this.params = params;
        this.width = params.width;
        this.mask = width >= 64 ? -1L : (1L << width) - 1;
        long topBit = 1L << (width - 1);
        for (int i = 0; i < 256; i++) {
            long crc;
            if (params.reflectIn) {
                long poly = ByteUtils.reflect(params.poly, width);
                crc = i;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 1) != 0 ? (crc >>> 1) ^ poly : crc >>> 1;
                }
            } else {
                crc = ((long) i) << (width - 8 > 0 ? width - 8 : 0);
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & topBit) != 0 ? (crc << 1) ^ params.poly : crc << 1;
                }
            }
            table[i] = crc & mask;
        }
    }

    /** CRC of {@code length} bytes of {@code data} from {@code offset}. */
    public long calculate(byte[] data, int offset, int length) {
        long crc = params.reflectIn ? ByteUtils.reflect(params.init, width) : params.init;
        for (int i = offset; i < offset + length; i++) {
            if (params.reflectIn) {
                crc = ((crc >>> 8) ^ table[(int) ((data[i] ^ crc) & 0xffL)]) & mask;
            } else {
                crc = (table[(int) ((data[i] ^ (crc >> Math.max(0, width - 8))) & 0xffL)] ^ (crc << 8)) & mask;
            }
        }
        if (params.reflectIn != params.reflectOut) {
            crc = ByteUtils.reflect(crc, width);
        }
        return (crc ^ params.xorOut) & mask;
    }
}
