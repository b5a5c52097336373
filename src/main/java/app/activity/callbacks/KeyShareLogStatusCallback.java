package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.module.response.CheckKeyStatusBean;
import network.ApiCallback;

public class KeyShareLogStatusCallback extends ApiCallback {
    public final KeyShareLogActivity activity;

    @Override
    public void onSuccess(Object result) {
        CheckKeyStatusBean response = (CheckKeyStatusBean) result;
        KeyShareLogActivity.applyKeyStatusStatic(activity, response);
        KeyShareLogActivity.decrementPending(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        KeyShareLogActivity.refreshKeys(activity);
        KeyShareLogActivity.decrementPending(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        KeyShareLogActivity.refreshKeys(activity);
        KeyShareLogActivity.decrementPending(activity);
        if (activity.pendingRequests == 0) activity.refreshLayout.finishRefresh();
    }

    public KeyShareLogStatusCallback(KeyShareLogActivity paramKeyShareLogActivity) {
        this.activity = paramKeyShareLogActivity;
    }
}
