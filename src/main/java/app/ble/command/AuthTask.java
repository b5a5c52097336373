/*
 * Authenticates on the framed characteristic by sending the 16-byte key of a BaseKeyCommand, and
 * succeeds when the first byte of the complete reply is a success status.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.error.InternalException;
import net.valroza.packet.BaseKeyCommand;
import app.util.ByteUtils;

/**
 * Auth task with {@link BaseKeyCommand}
 *
 */
public class AuthTask extends AbstractBleTask {

    public BaseKeyCommand key;
    public byte[] packet;

    public AuthTask(Context context, ConnectionInstance connection, BaseKeyCommand authKeyCommand, boolean extendedPacket, AbstractBleTask.Callback callback) {
        super(context, connection, callback);

        this.key =  authKeyCommand;
        this.extended = extendedPacket;
    }

    public boolean extended;

    @Override
    public void onPacket(byte[] payload, boolean fullPacket) {
        if (!fullPacket) {
            return;
        }


        // Checks received, the fully reassembled reply, rather than the last slice passed in
        // payload.
        if (ByteUtils.isSuccess(received[0])) {
            succeed();
        } else {
            InternalException internalException = new InternalException(received);
            callback.onEvent(internalException);

            unsubscribe();
        }
    }


    @Override
    public void prepare() {
        timeoutMillis = 2000L;
    }

    @Override
    public void cleanup() {}

    @Override
    public void begin() {

        // Set before super.begin() so that device id 3 subscribes to characteristic index 31.
        altMode = true;
        super.begin();
        byte[] access = new byte[]{0x02};
        // The packet is 20 bytes: 0x1D, then 0x12 if extended or 0x11 otherwise, access length 1,
        // access byte 0x02, and key bytes at 4–19. At 20 bytes it goes as a 0x24 frame with 14
        // bytes plus a 0x26 frame with 6.
        packet = new byte[19 + access.length];
        packet[0] = 0x1D; // auth
        packet[1] = extended ? (byte) 0x12 : (byte) 0x11;
        packet[2] = (byte) access.length;
        System.arraycopy(access, 0, packet, 3, access.length);
        System.arraycopy(key.key, 0, packet, access.length + 3, 16);

        sendData(packet);
    }
}
