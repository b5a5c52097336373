package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class KeyShareRevokeCallback extends ApiCallback {
    public final KeyShareLogActivity activity;

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        KeyShareLogActivity.confirmDelete(activity);
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        // error code 23001 is handled the same way as a success
        if (errCode == 23001) {
            KeyShareLogActivity.confirmDelete(activity);
            return;
        }
        super.onFail(errCode, errorMsg);
    }

    public KeyShareRevokeCallback(KeyShareLogActivity paramKeyShareLogActivity) {
        this.activity = paramKeyShareLogActivity;
    }
}
