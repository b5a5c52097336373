/*
 * Builds a frame that turns an anti-lose or power-save mode on or off, sends it with sendData and
 * judges the reply in onPacket. prepare only sets a 2000 ms timeout and registers no notification
 * of its own. cleanup has nothing to release.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.error.InternalException;
import net.valroza.packet.BaseKeyCommand;

public class AntiLoseCommand extends AbstractBleTask {

    public enum Mode {
        AntiLose, PowerSave
    }

    public BaseKeyCommand info;
    public AntiLoseCommand.Mode mode;
    public boolean enabled;

    public byte[] cmdBuffer;

    public AntiLoseCommand(Context context,
                           ConnectionInstance connection,

                           BaseKeyCommand info,
                           AntiLoseCommand.Mode mode,
                           boolean enabled,
                           Callback callback) {

        super(context, connection, callback);

        this.info = info;

        this.mode = mode;

        this.enabled = enabled;

    }

    /**
     * Only packets with altMode set are judged, and begin sets the altMode field. The check reads
     * the received field rather than data: null or empty reports InternalException, exactly two
     * bytes succeed, and any other length reports the first byte as an error code.
     */
    @Override
    public void onPacket(byte[] data, boolean altMode) {

        if (altMode) {

            if (this.received == null || this.received.length == 0) {

                callback.onEvent(new InternalException());

                unsubscribe();

            } else if (received.length == 2) {

                this.succeed();

            } else {

                this.reportErrorCode(this.received[0]);

            }

        }

    }

    @Override
    public void prepare() {

        this.timeoutMillis = 2000;

    }

    @Override
    public void begin() {

        altMode = true;

        super.begin();

        byte[] temp = new byte[1];

        temp[0] = 2;

        // The layout is the mode byte (0x1B or 0x1C), the on/off byte (0x12 or 0x11), the temp
        // length 1, temp's single byte, then 16 key bytes from offset 4. That gives 20 bytes, so
        // info.key must hold at least 16 bytes.
        cmdBuffer = new byte[19 + temp.length];

        cmdBuffer[0] = (byte) (mode.equals(Mode.AntiLose) ? 0x1B : 0x1C);

        cmdBuffer[1] = (byte) (enabled ? 0x12 : 0x11);

        cmdBuffer[2] = (byte) (temp.length);

        System.arraycopy(temp, 0, cmdBuffer, 3, temp.length);

        System.arraycopy(this.info.key, 0, cmdBuffer, temp.length + 3, 16);

        this.sendData(cmdBuffer);

    }

    @Override
    public void cleanup() {

    }

}
