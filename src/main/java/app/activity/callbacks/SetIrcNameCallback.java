/*
 * API callback that calls SetIrcNameActivity.submitIrcName for the activity once the server
 * accepts the request; the response content itself is not read.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SetIrcNameActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class SetIrcNameCallback extends ApiCallback {
    public final SetIrcNameActivity activity;

    public SetIrcNameCallback(SetIrcNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        SetIrcNameActivity.submitIrcName(activity);
    }
}
