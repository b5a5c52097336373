/*
 * Requests a name from the lock with the command {25, 4, 0}, with the inherited timeout set to
 * 5000. A reply of two or more bytes is decoded, trimmed and passed to onNameEntered before the
 * task succeeds. A single-byte reply is treated as an error code.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.util.ByteUtils;
import app.activity.callbacks.WifiBindListener;

public class SimpleSession extends AbstractBleTask {

    @Override
    public void onPacket(byte[] bytes, boolean isNotify) {
        if (bytes.length > 1) {
            ((WifiBindListener) SimpleSession.this.callback).onNameEntered(ByteUtils.bytesToString(bytes).trim());
            SimpleSession.this.succeed();
            return;
        }
        SimpleSession.this.reportErrorCode(bytes[0]);
        return;
    }

    public interface TextCallback extends Callback {
    }

    public SimpleSession(Context context, ConnectionInstance connection, TextCallback cb) {
        super(context, connection, cb);
    }

    @Override
    public void prepare() {
        this.timeoutMillis = 5000;
    }

    @Override
    public void begin() {
        super.begin();
        sendData(new byte[]{(byte) 25, (byte) 4, (byte) 0});
    }

    @Override
    public void cleanup() {
        this.connection.clearRequests();
    }
}
