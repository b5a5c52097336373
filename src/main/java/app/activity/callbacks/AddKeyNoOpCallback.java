/*
 * API completion callback for the key-adding screen that takes no action when the request
 * completes.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;

import app.lifecycle.ApiClient;

public class AddKeyNoOpCallback implements ApiClient.ApiCallback {

    public AddKeyNoOpCallback(AddOtherNewKeyActivity activity) {
    }

    @Override
    public void onComplete() {

    }
}
