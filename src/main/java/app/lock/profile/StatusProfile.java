/*
 * Decodes lock status notifications from service 0x10, characteristic 0x1a. For type 3 the payload
 * is unwrapped from a frame that starts with 0x23; for other types the packet is used as is.
 * parseStatus then turns the two status bytes into a fixed series of onStatusCode calls, one per
 * flag group.
 */
package app.lock.profile;

import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.ByteUtils;

import java.util.UUID;

public abstract class StatusProfile extends BleProfile {
    public abstract void onStatusCode(int code);

    @Override
    public UUID getServiceUuid() {
        return Profile.getUUID(0x10, type);
    }

    @Override
    public UUID getCharacteristicUuid() {
        return Profile.getUUID(0x1a, type);
    }

    @Override
    public void handleNotify(UUID service, UUID character, byte[] data) {
        if (service.equals(Profile.getUUID(0x10, type)) && character.equals(Profile.getUUID(0x1a, type))) {
            // Frame example: the bytes 0x23, 2, x, a, b give payloadLength 2 and copy a and b.
            if (type == 3) {
                // framed packet: byte 1 holds the payload length, payload starts at byte 3
                if (data[0] == 0x23 && data.length > 3) {
                    int payloadLength = data[1];
                    // data[1] is a signed byte, so lengths above 127 read as negative and are
                    // rejected. A length longer than the bytes after index 3 is skipped as well.
                    if (payloadLength >= 0 && payloadLength <= data.length - 3) {
                        byte[] statusBytes = new byte[payloadLength];
                        System.arraycopy(data, 3, statusBytes, 0, statusBytes.length);
                        parseStatus(statusBytes);
                    }
                }
            } else {
                parseStatus(data);
            }
        } else if (service.equals(Profile.getUUID(0x10, type))) {
            if (character.equals(Profile.getUUID(0x1a, type))) {

            }
        }
    }

    // Decodes the two status bytes bit by bit and reports one code per status flag group.
    public final void parseStatus(byte[] status) {
        // Any other length is ignored, so a frame whose payload is not exactly two bytes produces
        // no callbacks.
        if (status != null && status.length == 2) {
            short statusValue = ByteUtils.toShort(status[0], status[1]);
            int statusCode;
            // Example: the value 0x0A00 reports 6 then 5 here, then 1 for bit 0x200, then 10
            // because bits 0x2000 and 0x4000 are clear, and finally 9 because bit 0x1000 is clear.
            if ((statusValue & 0x800) == 0x800) {
                onStatusCode(6);
                if ((statusValue & 0x100) == 0x100) {
                    statusCode = 4;
                } else {
                    statusCode = 5;
                }
            } else {
                statusCode = 7;
            }
            onStatusCode(statusCode);

            if ((statusValue & 0x200) == 0x200) {
                onStatusCode(1);
            } else {
                onStatusCode(0);
            }

            // Bit 0x2000 takes precedence, and 0x4000 is checked only when 0x2000 is clear.
            if ((statusValue & 0x2000) == 0x2000) {
                statusCode = 12;
            } else {
                if ((statusValue & 0x4000) == 0x4000) {
                    statusCode = 11;
                } else {
                    statusCode = 10;
                }
            }
            onStatusCode(statusCode);

            if ((statusValue & 0x1000) == 0x1000) {
                if ((statusValue & 0x400) == 0x400) {
                    onStatusCode(2);
                } else {
                    onStatusCode(3);
                }
            } else {
                onStatusCode(9);
            }
        }
    }
}
