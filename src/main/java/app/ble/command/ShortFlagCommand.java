/*
 * Sends a six-byte frame with a short parameter and an on/off flag through sendData. It uses a
 * 5000 ms timeout and no notification subscription of its own. onPacket succeeds on a success
 * first byte and otherwise reports that byte as an error code. cleanup only clears queued
 * requests.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.util.ByteUtils;

public class ShortFlagCommand extends AbstractBleTask {

    public final short param;
    public final boolean flag;

    public ShortFlagCommand(Context context,

                            ConnectionInstance connection,

                            short param,
                            boolean flag,
                            Callback callback) {

        super(context, connection, callback);

        this.param = param;

        this.flag = flag;

    }

    @Override
    public void onPacket(byte[] data, boolean altMode) {

        if (ByteUtils.isSuccess(data[0])) {

            this.succeed();

        } else {

            this.reportErrorCode(data[0]);

        }

    }

    @Override
    public void prepare() {
        this.timeoutMillis = 5000;

    }

    @Override
    public void begin() {

        super.begin();

        byte[] buffer = new byte[6];

        buffer[0] = (byte) 0x02;

        // flag true sends 0x09 and false sends 0x0A. param follows big-endian, so 0x0203 becomes
        // bytes 2 and 3.
        buffer[1] = (byte) (flag ? 0x09 : 0x0A);

        buffer[2] = (byte) 0x01;

        buffer[3] = (byte) 0x20;

        buffer[4] = (byte) (param >> 8);

        buffer[5] = (byte) ((param) & 0xFF);

        this.sendData(buffer);

    }

    @Override
    public void cleanup() {
        connection.clearRequests();
    }
}
