/*
 * Exposes the device name and version as observable strings for the about screen, both set from
 * the DeviceInfo when the presenter is built.
 */
package app.device.control;

import com.meldatro.meldatro.activityviews.AboutMokeyActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import android.databinding.ObservableField;

public class AboutPresenter extends BasePresenter {
    public AboutMokeyActivity activity;
    public ObservableField<String> deviceName = new ObservableField<>();
    public ObservableField<String> deviceVersion = new ObservableField<>();

    public AboutPresenter(AboutMokeyActivity activity, SharePanelModel context, DeviceInfo device) {
        super(context, activity);
        this.activity = activity;
        this.deviceName.set(device.getName());
        // Concatenating with an empty string turns the profile version into its string form;
        // DeviceVersionListener can later replace it with the firmware version.
        this.deviceVersion.set(device.getDeviceProfileVersion() + "");
    }


}
