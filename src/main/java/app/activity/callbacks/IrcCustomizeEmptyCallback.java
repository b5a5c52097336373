package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import app.lock.common.net.api.ApiCallback;

public class IrcCustomizeEmptyCallback extends ApiCallback {
    public IrcCustomizeEmptyCallback(IrcCustomizeControlActivity activity) {

    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
    }
}
