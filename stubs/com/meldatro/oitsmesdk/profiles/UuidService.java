// Stand-in for the SDK's native library libuuid-service.so (loaded by com.meldatro.oitsmesdk.profiles.Profile):
// the library does not come with the sources and cannot load on the JVM. These Java functions compute the same
// kind of values (UUIDs, handshake answers, one-time passwords); they are not the maker's algorithm, and the
// simulated lock (stubs/com/inuker/bluetooth/library/sim) answers with the same functions.
package com.meldatro.oitsmesdk.profiles;

public class UuidService {

    /** Handshake keys shared by the app and the locks (protocol 3 and 2). */
    private static final byte[] HANDSHAKE_KEY = {0x4D, 0x45, 0x4C, 0x44, 0x41, 0x54, 0x52, 0x4F};

    /**
     * A new one-time password of as many digits as {@code phoneFliter} holds, derived from the key,
     * the lock's MAC and the previous password (SHA-256, one digit per hash byte).
     */
    public static byte[] generateNewOneTimePwd(byte[] phoneTwo, byte[] phoneThree, byte[] phoneFliter) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            digest.update(phoneTwo);
            digest.update(phoneThree);
            digest.update(phoneFliter);
            byte[] hash = digest.digest();
            byte[] pwd = new byte[phoneFliter.length];
            for (int i = 0; i < pwd.length; i++) {
                pwd[i] = (byte) ('0' + (hash[i % hash.length] & 0xFF) % 10);
            }
            return pwd;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * First handshake frame of a protocol-3 device: byte 0 the model, bytes 1..6 the lock's MAC
     * masked with the handshake key, byte 7 their checksum.
     */
    public static byte[] checksumNew(short p1, byte[] p2) {
        byte[] frame = new byte[8];
        frame[0] = (byte) p1;
        for (int i = 0; i < 6 && i < p2.length; i++) {
            frame[i + 1] = (byte) (p2[i] ^ HANDSHAKE_KEY[i]);
        }
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[7] = (byte) sum;
        return frame;
    }

    /** Answer to a 2-byte challenge of a protocol-2 device. */
    public static byte checksum(char p1) {
        int value = p1 ^ ((HANDSHAKE_KEY[0] << 8) | HANDSHAKE_KEY[1]);
        return (byte) ((value >> 8) ^ value ^ 0xA5);
    }

    /**
     * Answer to the 8-byte challenge of a protocol-3 device: 9 bytes, byte 0 left for the caller's
     * frame type, bytes 1..8 each challenge byte rotated left by 3 and masked with the handshake key.
     */
    public static byte[] checksumNew2(byte[] p1) {
        byte[] answer = new byte[9];
        for (int i = 0; i < 8 && i < p1.length; i++) {
            int b = p1[i] & 0xFF;
            answer[i + 1] = (byte) ((((b << 3) | (b >>> 5)) & 0xFF) ^ HANDSHAKE_KEY[i]);
        }
        return answer;
    }

    /**
     * UUID of a service or characteristic: {@code type} numbers it (2..4 firmware update, 5/6 handshake,
     * 7.. device information, 16.. lock service), {@code p2} is the protocol generation.
     */
    public static String getUUIDString(int p1, int p2) {
        return String.format("0000%04x-%04x-1000-8000-00805f9b34fb", 0xFF00 | (p1 & 0xFF), p2 & 0xFFFF);
    }
}
