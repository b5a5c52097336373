package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiSetupActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import request.callback.ApiCallback;

public class WifiSetupSuccessHandler extends ApiCallback {
    public final WifiSetupActivity activity;

    public WifiSetupSuccessHandler(WifiSetupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        WifiSetupActivity.startRegisterDevice(this.activity);
    }
}
