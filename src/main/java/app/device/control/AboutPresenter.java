package app.device.control;

import com.meldatro.meldatro.activityviews.AboutMokeyActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.observable.ObservableString;

public class AboutPresenter extends BasePresenter {
    public AboutMokeyActivity activity;
    public ObservableString<String> deviceName = new ObservableString<>();
    public ObservableString<String> deviceVersion = new ObservableString<>();

    public AboutPresenter(AboutMokeyActivity activity, SharePanelModel context, DeviceInfo device) {
        super(context, activity);
        this.activity = activity;
        this.deviceName.set(device.getName());
        this.deviceVersion.set(device.getDeviceProfileVersion() + "");
    }


}
