package app.lock.sdk.util.crc;

/** CRC algorithms used by the device protocols. */
public class CrcPresets {
    /** CRC-16/CCITT-FALSE: poly 0x1021, init 0xFFFF, no reflection, no final xor */
    public static final CrcParams CRC16_CCITT_FALSE = new CrcParams("CRC-16/CCITT-FALSE", 16, 0x1021L, 0xFFFFL, false, false, 0x0000L);
    /** CRC-16/MODBUS: poly 0x8005, init 0xFFFF, reflected, no final xor */
    public static final CrcParams CRC16_MODBUS = new CrcParams("CRC-16/MODBUS", 16, 0x8005L, 0xFFFFL, true, true, 0x0000L);

    /** the CRC of the encrypted Wi-Fi/IR packets */
    public static final CrcParams CRC_PARAMS_DEFAULT = CRC16_CCITT_FALSE;
}
