/*
 * Handles a successful verification-code request from GetIdentifyCodeActivity by opening the next
 * screen with the code, phone number and country code as intent extras. The activity's type picks
 * the target: type 2 opens ForgetActivity, and any other value opens RegisterActivity.
 */
package app.activity.callbacks;

import android.content.Intent;

import net.gardanex.ApiCallback;
import com.meldatro.meldatro.activityviews.ForgetActivity;
import com.meldatro.meldatro.activityviews.GetIdentifyCodeActivity;
import com.meldatro.meldatro.activityviews.RegisterActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

public class IdentifyCodeSuccess extends ApiCallback {
    public final GetIdentifyCodeActivity activity;

    public IdentifyCodeSuccess(GetIdentifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        Intent intent;
        if (GetIdentifyCodeActivity.getType(activity) == 2) { //忘记密码
            intent = new Intent(activity, ForgetActivity.class);
        } else {
            intent = new Intent(activity, RegisterActivity.class);
        }
        // These extra keys are plain strings, so the target activities must read them back under
        // exactly the same names.
        intent.putExtra("verifyCode", GetIdentifyCodeActivity.getVerifyCode(activity));
        intent.putExtra("mobileNum", GetIdentifyCodeActivity.getPhoneNumber(activity));
        intent.putExtra("countryCode", activity.countryCode);
        activity.startActivity(intent);
    }
}
