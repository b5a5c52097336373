/*
 * Turns a FingerRecord's flags into visibility values. updateVisibility runs once in the
 * constructor and must be called again after the record changes: active sets the plain
 * visibilityState, locked shows the indicator, and a shareFinger count above zero shows the count.
 */
package app.device.control;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import net.valroza.packet.FingerRecord;

public class DeviceStatusModel extends BaseObservable {
    public ObservableInt indicatorVisibility = new ObservableInt(View.GONE);
    public ObservableInt countVisibility = new ObservableInt(View.GONE);
    /**
     * This is a plain int rather than an observable, so changing it sends no binding notification;
     * a binding only sees the new value when it next reads the field.
     */
    public int visibilityState = View.GONE;
    public FingerRecord status;

    public DeviceStatusModel(Context context, FingerRecord lockStatus, DeviceInfo deviceInfo) {
        status = lockStatus;
        updateVisibility();
    }

    public final void updateVisibility() {
        if (status.isActive()) {
            visibilityState = View.VISIBLE;
        } else {
            visibilityState = View.GONE;
        }
        if (status.locked) {
            indicatorVisibility.set(View.VISIBLE);
        } else {
            indicatorVisibility.set(View.GONE);
        }
        if (status.shareFinger > 0) {
            countVisibility.set(View.VISIBLE);
        } else {
            countVisibility.set(View.GONE);
        }
    }

}
