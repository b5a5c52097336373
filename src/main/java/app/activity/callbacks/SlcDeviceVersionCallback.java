package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import net.gardanex.ApiCallback;

public class SlcDeviceVersionCallback extends ApiCallback {
    public final SlcDeviceControlActivity activity;

    @Override
    public void onSuccess(Object result) {
        VersionCheckResponse response = (VersionCheckResponse) result;
        activity.showVersionCheck(response);
    }

    @Override
    public void onException(ApiException e) {

    }

    @Override
    public void onFail(int errCode, String errorMsg) {

    }

    public SlcDeviceVersionCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }
}
