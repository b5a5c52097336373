/*
 * Success handler during Wi-Fi setup: when the request succeeds, it calls requestRegisterDevice,
 * so device registration runs only after that step. The response's content is not read.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiSetupActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class WifiSetupSuccessHandler extends ApiCallback {
    public final WifiSetupActivity activity;

    public WifiSetupSuccessHandler(WifiSetupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        WifiSetupActivity.requestRegisterDevice(this.activity);
    }
}
