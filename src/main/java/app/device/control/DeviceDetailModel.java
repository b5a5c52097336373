/*
 * Holds a device's name, captured once from DeviceInfo at construction, together with the control
 * activity and its binding. nameText starts empty and nothing here fills it, so callers must set
 * it themselves.
 */
package app.device.control;

import android.databinding.ObservableField;

import com.meldatro.meldatro.activityviews.MokeyControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.ui.binding2.BatteryKeyBinding;

public class DeviceDetailModel {
    public final String deviceName;
    public ObservableField<String> nameText = new ObservableField<>("");
    public MokeyControlActivity activity;
    public BatteryKeyBinding controlStore;

    public DeviceDetailModel(MokeyControlActivity activity, DeviceInfo deviceInfo, BatteryKeyBinding controlStore) {
        deviceName = deviceInfo.getName();
        final String deviceMac = deviceInfo.getMac();
        this.activity = activity;
        this.controlStore = controlStore;
    }


    public void init() {

    }

}
