/*
 * Requests a distance value from the device and hands it to the distance screen. begin sends a
 * short command packet. onPacket reads a four-byte reply as an int, stores it on the
 * DistanceCallback's fragment, reloads that fragment and completes the task; any other reply
 * length is reported as error data.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.devicesettings.DistanceCallback;
import app.devicesettings.DistanceFragment;
import app.util.ByteUtils;

public class DeviceInfoTask extends AbstractBleTask {
    public DeviceInfoTask(Context context, ConnectionInstance connection, DeviceInfoListener callback) {
        super(context, connection, callback);
        this.altMode = true;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void begin() {
        super.begin();

        // Three bytes long; the last byte stays at its default zero.
        final byte[] packet = new byte[3];
        packet[0] = 0x1E;
        packet[1] = 0x04;
        sendData(packet);
    }

    @Override
    public void onPacket(byte[] content, boolean isHeader) {
        if (content.length == 4)
        {
            final int distance = ByteUtils.readInt(content, 0);
            // The listener passed to the constructor must also be a DistanceCallback, or this cast
            // throws.
            final DistanceFragment fragment = ((DistanceCallback)callback).fragment;
            fragment.distance = distance;
            fragment.loadData();
            succeed();
        }
        else
        {
            reportErrorData(content);
        }
    }

    @Override
    public void cleanup() {

    }

    public interface DeviceInfoListener extends Callback {
        
    }
}
