package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.module.response.QueryOneTimePwdResponse;
import net.gardanex.ApiCallback;

public class KeyShareQueryCallback extends ApiCallback {
    public final KeyShareLogActivity activity;

    @Override
    public void onSuccess(Object result) {
        QueryOneTimePwdResponse response = (QueryOneTimePwdResponse) result;
        if ((response != null) && (response.getList() != null) && (response.getList().size() > 0))
            KeyShareLogActivity.dispatchTempPwdResults(activity, response.getList());
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    public KeyShareQueryCallback(KeyShareLogActivity paramKeyShareLogActivity) {
        this.activity = paramKeyShareLogActivity;
    }
}
