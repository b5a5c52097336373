/*
 * Bindable holder for a device's LockRecord settings and its enabled and visible flags, each set
 * once in the constructor.
 */
package app.device.control;

import android.content.Context;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.observable.ObservableModel;
import net.valroza.packet.LockRecord;

public class DeviceSettingsModel extends ObservableModel {

    public Context context;
    public LockRecord settings;
    public boolean enabled = false;
    public boolean visible = false;

    public DeviceSettingsModel(Context context, DeviceInfo info, LockRecord settings, boolean enable, boolean visible) {
        this.context = context;
        this.settings = settings;
        this.enabled = enable;
        this.visible = visible;

    }

    /**
     * Fires a change notification so bound views read the public fields again after they have been
     * set.
     */
    public void prepare() {
        notifyChange();
    }
}
