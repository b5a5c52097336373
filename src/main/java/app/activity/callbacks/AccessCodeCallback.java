/*
 * Server-call callback that, once the request succeeds, passes the activity and the parameters it
 * was built with to the activity's static requestWechatKeyOf step.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AccessCodeGetNewKeyActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

import java.util.Map;

public class AccessCodeCallback extends ApiCallback {

    public final AccessCodeGetNewKeyActivity activity;
    /**
     * Kept so the follow-up request reuses the same parameters as this one.
     */
    public final Map params;

    public AccessCodeCallback(AccessCodeGetNewKeyActivity activity, Map hashMap){
        this.activity = activity;
        this.params = hashMap;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        AccessCodeGetNewKeyActivity.requestWechatKeyOf(activity, params);
    }
}
