/*
 * Finishes the add-own-key activity once the API client reports that the event post is complete,
 * so the screen closes only after the report ends.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AddSelfNewKeyActivity;
import app.lifecycle.ApiClient;

/**
 *事件上报完成后关闭页面
 */
public class AddSelfNewKeyFinishListener implements ApiClient.ApiCallback {
    public final AddSelfNewKeyActivity activity;

    public AddSelfNewKeyFinishListener(AddSelfNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
