/*
 * After the server accepts the subscribe request, calls the device control activity's bindKey, so
 * binding follows a successful subscription. Failures use the base ApiCallback handling.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import net.gardanex.ApiCallback;

/**
 *关注成功的回调
 */

public class SlcDeviceControlSubscribeCallback extends ApiCallback {
    public final SlcDeviceControlActivity activity;

    public SlcDeviceControlSubscribeCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        SubscribeResponse response = (SubscribeResponse) obj;
        activity.bindKey();
    }
}
