package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.module.response.CheckKeyStatusBean;
import net.gardanex.ApiCallback;

public class KeyShareLogStatusCallback extends ApiCallback {
    public final KeyShareLogActivity activity;

    @Override
    public void onSuccess(Object result) {
        CheckKeyStatusBean response = (CheckKeyStatusBean) result;
        KeyShareLogActivity.dispatchKeyStatuses(activity, response);
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        KeyShareLogActivity.onKeyStatusFailed(activity);
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        KeyShareLogActivity.onKeyStatusFailed(activity);
        KeyShareLogActivity.decrementPendingRequests(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    public KeyShareLogStatusCallback(KeyShareLogActivity paramKeyShareLogActivity) {
        this.activity = paramKeyShareLogActivity;
    }
}
