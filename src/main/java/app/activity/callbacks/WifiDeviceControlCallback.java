/*
 * Updates WifiDeviceControlActivity's battery display from a DeviceStatusResponse, passing false
 * as the second argument. The exception and failure overrides only call the ApiCallback base, so
 * they behave the same as the inherited handling.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiDeviceControlActivity;
import com.meldatro.meldatro.module.response.DeviceStatusResponse;
import net.gardanex.ApiCallback;

public class WifiDeviceControlCallback extends ApiCallback {
    public final WifiDeviceControlActivity activity;

    public WifiDeviceControlCallback(WifiDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        DeviceStatusResponse response = (DeviceStatusResponse) result;
        // A null response leaves the battery display unchanged.
        if (response != null) {
            activity.updateBattery(response.getDeviceBattery(), false);
        }
    }

    @Override
    public void onException(ApiException exception) {
        super.onException(exception);
    }

    @Override
    public void onFail(int statusCode, String responseContent) {
        super.onFail(statusCode, responseContent);
    }
}
