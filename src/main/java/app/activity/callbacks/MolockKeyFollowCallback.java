/*
 * Applies the result of a key follow-status query to the key detail screen. On success the second
 * switch shows whether the key is subscribed, and the switch state is set true. On an exception or
 * failure the base handling runs first, and then the switch state is set false. Every path ends
 * the pull-to-refresh.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;
import com.meldatro.meldatro.module.response.QueryFollowKeyResponse;
import net.gardanex.ApiCallback;

/**
 * 查询钥匙关注状态的回调
 */

public class MolockKeyFollowCallback extends ApiCallback {
    public final MolockKeyDetailActivity activity;

    public MolockKeyFollowCallback(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(ApiException error) {
        super.onException(error);

        activity.detailViewModel.setSwitchState(false);
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFail(int code, String text) {
        super.onFail(code, text);

        activity.detailViewModel.setSwitchState(false);
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(Object obj) {
        QueryFollowKeyResponse response = (QueryFollowKeyResponse) obj;
        activity.binding.secondSwitch.setChecked(response.isSubscribe());

        activity.detailViewModel.setSwitchState(true);
        activity.refreshLayout.finishRefresh();
    }
}
