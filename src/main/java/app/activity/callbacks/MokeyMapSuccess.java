/*
 * API callback that holds a request map for MokeyControlActivity. Success moves on to
 * fetchWechatKeyFor with the same map. Failure clears the activity's processing flag before the
 * default failure handling runs.
 */
package app.activity.callbacks;

import net.gardanex.ApiCallback;
import com.meldatro.meldatro.activityviews.MokeyControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import java.util.Map;

public class MokeyMapSuccess extends ApiCallback {
    public final MokeyControlActivity activity;
    /**
     * The raw Map is passed as-is to fetchWechatKeyFor.
     */
    public final Map map;

    public MokeyMapSuccess(MokeyControlActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        MokeyControlActivity.fetchWechatKeyFor(activity, map);
    }

    @Override
    public void onFail(int code, String msg) {
        activity.processing = false;
        super.onFail(code, msg);
    }
}
