package app.activity.callbacks;

import com.meldatro.meldatro.aatestonly.CnnAndOpenTestActivity;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import app.lifecycle.ApiClient;

public class SlcDeviceControlTestCallback implements ApiClient.ApiCallback {
    @Override
    public void onComplete() {
        CnnAndOpenTestActivity.testCount = 0;
    }

    public SlcDeviceControlTestCallback(SlcDeviceControlActivity paramSlcDeviceControlActivity) {}
}
