/*
 * API callback whose success handler only casts the result to CommonResponse and takes no further
 * action; the activity given to the constructor is not stored.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class IrcCustomizeEmptyCallback extends ApiCallback {
    public IrcCustomizeEmptyCallback(IrcCustomizeControlActivity activity) {

    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
    }
}
