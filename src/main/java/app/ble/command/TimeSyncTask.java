/*
 * Sends a timestamp to the device over the packet channel and completes when the reply's first
 * byte signals success; otherwise the reply is reported as error data.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.util.ByteUtils;

public class TimeSyncTask extends AbstractBleTask {
    public final int timestamp;
    public TimeSyncTask(Context context, ConnectionInstance connection, int timestamp, Callback callback) {
        super(context, connection, callback);
        this.timestamp = timestamp;
        this.altMode = true;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void onPacket(byte[] content, boolean isHeader) {
        // Only the first byte of the reply is checked.
        if (ByteUtils.isSuccess(content[0]))
            succeed();
        else
            reportErrorData(content);
    }

    @Override
    public void begin() {
        super.begin();
        // Seven fixed bytes, then the 4-byte encoding of timestamp at offsets 7 to 10.
        byte[] serializedTime = new byte[11];

        serializedTime[0] = 0x1E;
        serializedTime[1] = 0x03;
        serializedTime[2] = 0x04;
        serializedTime[3] = 0x00;
        serializedTime[4] = 0x00;
        serializedTime[5] = 0x00;
        serializedTime[6] = 0x04;

        System.arraycopy(ByteUtils.intToBytes(timestamp), 0, serializedTime, 7, 4);

        sendData(serializedTime);

    }


    @Override
    public void cleanup() {

    }

}
