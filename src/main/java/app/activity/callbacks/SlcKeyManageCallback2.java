/*
 * Empty ApiClient.ApiCallback for SlcKeyManageActivity. Completion triggers nothing, and the
 * activity argument is not stored.
 */
package app.activity.callbacks;

import app.lifecycle.ApiClient;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

public class SlcKeyManageCallback2 implements ApiClient.ApiCallback {
    public SlcKeyManageCallback2(SlcKeyManageActivity activity) {
    }

    @Override
    public void onComplete() {
    }
}
