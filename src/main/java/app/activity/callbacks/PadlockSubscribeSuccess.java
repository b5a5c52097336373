/*
 * API callback for a padlock subscription request. A successful reply is treated as the key now
 * being bound and goes to PadlockControlActivity.markKeyBound.
 */
package app.activity.callbacks;

import net.gardanex.ApiCallback;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;
import com.meldatro.meldatro.module.response.SubscribeResponse;

public class PadlockSubscribeSuccess extends ApiCallback {
    public final PadlockControlActivity activity;

    public PadlockSubscribeSuccess(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        SubscribeResponse response = (SubscribeResponse) o;
        PadlockControlActivity.markKeyBound(activity);
    }
}
