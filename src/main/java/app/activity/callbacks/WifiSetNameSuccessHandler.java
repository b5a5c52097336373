/*
 * Success handler for renaming a Wi-Fi device: once the rename succeeds, it calls
 * requestBindAdmin, so admin binding only starts after the name is saved.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiDeviceSetNameActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class WifiSetNameSuccessHandler extends ApiCallback {
    public final WifiDeviceSetNameActivity activity;

    public WifiSetNameSuccessHandler(WifiDeviceSetNameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        WifiDeviceSetNameActivity.requestBindAdmin(activity);
    }
}
