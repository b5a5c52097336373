/*
 * API success handler for a mobile-number change started from GetIdentifyCodeActivity. It shows a
 * success toast, saves the phone number read back from the activity as the user's mobile, and then
 * finishes the activity.
 */
package app.activity.callbacks;

import net.gardanex.ApiCallback;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.GetIdentifyCodeActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.utils.UserInfoTools;

public class ChangeMobileSuccess extends ApiCallback {
    public final GetIdentifyCodeActivity activity;

    public ChangeMobileSuccess(GetIdentifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        activity.showToastRes(R.string.change_mobile_success);
        UserInfoTools.setMobile(activity, GetIdentifyCodeActivity.getPhoneNumber(activity));
        activity.finish();
    }
}
