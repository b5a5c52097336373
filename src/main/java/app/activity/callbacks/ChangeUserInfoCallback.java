/*
 * Holds the username entered in ChangeUserInfoActivity until the server accepts the change. Only
 * on success is it stored locally with UserInfoTools and the activity closed, so this callback
 * never writes the name after a failed request.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.ChangeUserInfoActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.utils.UserInfoTools;
import net.gardanex.ApiCallback;

public class ChangeUserInfoCallback extends ApiCallback {
    public final String username;
    public final ChangeUserInfoActivity activity;

    public ChangeUserInfoCallback(ChangeUserInfoActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        UserInfoTools.setUsername(activity, username);
        activity.finish();
    }
}
