/*
 * Observable data-binding model for a device card. It keeps the context and the device record and
 * exposes a default size and a margin size, both starting at 8; the DeviceInfo argument is not
 * stored.
 */
package app.device.control;

import android.content.Context;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import net.valroza.packet.DeviceRecord;
import android.databinding.BaseObservable;

public class DeviceCardModel extends BaseObservable {
    public DeviceRecord connection;

    public int defaultSize = 8;

    public int marginSize = 8;

    public Context context;

    public DeviceCardModel(Context context, DeviceRecord connection, DeviceInfo deviceInfo) {
        this.context = context;
        this.connection = connection;
    }
}
