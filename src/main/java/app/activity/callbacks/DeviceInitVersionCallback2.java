package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import net.gardanex.ApiCallback;

public class DeviceInitVersionCallback2 extends ApiCallback {
    public final DeviceInitActivity activity;

    @Override
    public void onSuccess(Object result) {
        VersionCheckResponse response = (VersionCheckResponse) result;
        DeviceInitActivity.showUpdateDialogFor(activity, response);
    }

    public DeviceInitVersionCallback2(DeviceInitActivity paramDeviceInitActivity) {
        this.activity = paramDeviceInitActivity;
    }
}
