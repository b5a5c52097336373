/*
 * API callback for a password change. On success it shows the change-password success toast, logs
 * the current user out through UserInfoTools, and then finishes ChangePwdActivity. Only success is
 * overridden; other outcomes use the ApiCallback base.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.ChangePwdActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.utils.UserInfoTools;
import net.gardanex.ApiCallback;

public class ChangePwdCallback extends ApiCallback {
    public final ChangePwdActivity activity;

    public ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        activity.showToastRes(R.string.change_pwd_success);
        UserInfoTools.logout(activity);
        activity.finish();
    }
}
