/*
 * Reads one data record by sending request 09 04 00. Each multi-byte reply slice is appended to
 * buffer and the request is sent again with byte 1 set to 0x0E. When a one-byte status arrives,
 * buffer's first two bytes and the next 32 (as trimmed text) go to ResultListener.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.util.ByteUtils;

public class DataReadTask extends AbstractBleTask {

    /**
     * Two leading bytes passed as dataType and dataIndex, plus 32 content bytes; bufferOffset is
     * the next write position.
     */
    public byte[] buffer;
    public int bufferOffset;
    public byte[] request;

    public DataReadTask(Context context, ConnectionInstance connection, ResultListener callback) {
        super(context, connection, callback);
    }

    @Override
    public void onPacket(byte[] payload, boolean fullPacket) {
        // fullPacket is not checked; any one-byte payload is taken as the final status.
        if (payload.length == 1) {
            if (ByteUtils.isSuccess(payload[0])) {
                byte[] resultBytes = new byte[32];
                System.arraycopy(buffer, 2, resultBytes, 0, 32);
                ((ResultListener) callback).onResult(buffer[0], buffer[1], ByteUtils.bytesToString(resultBytes).trim());
                succeed();
            } else {
                reportErrorCode(payload[0]);
            }
        } else {
            System.arraycopy(payload, 0, buffer, bufferOffset, payload.length);
            bufferOffset += payload.length;
            // After the first slice, every request asks with 0x0E instead of 0x04.
            request[1] = 0x0E;
            sendData(request);
        }
    }

    @Override
    public void prepare() {
        timeoutMillis = 2000L;
    }

    @Override
    public void cleanup() {

    }

    public static interface ResultListener extends AbstractBleTask.Callback {
        void onResult(int dataType, int dataIndex, String content);
    }

    @Override
    public void begin() {
        super.begin();
        buffer = new byte[2 + 32];
        bufferOffset = 0;
        request = new byte[3];
        request[0] = 0x09;
        request[1] = 0x04;

        sendData(request);
    }
}
