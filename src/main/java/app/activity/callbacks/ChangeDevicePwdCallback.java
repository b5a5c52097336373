/*
 * API callback for ChangeDevicePwdActivity. On success it shows a fixed message through the
 * activity's static showMessage helper and then finishes the activity. Only success is overridden
 * here; other outcomes use the ApiCallback base.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.ChangeDevicePwdActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class ChangeDevicePwdCallback extends ApiCallback {
    public final ChangeDevicePwdActivity activity;

    public ChangeDevicePwdCallback(ChangeDevicePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        ChangeDevicePwdActivity.showMessage(activity, "指令已发送");
        activity.finish();
    }
}
