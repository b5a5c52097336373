/*
 * Fills the monitor notification form from the notifier data stored on the server.
 */
package app.activity.callbacks;

import android.text.TextUtils;

import com.meldatro.meldatro.activityviews.MonitorNotificationManageActivity;
import com.meldatro.meldatro.module.response.QueryDeviceMmsNotifierResponse;
import net.gardanex.ApiCallback;

/**
 *查询通知号码的回调
 */

public class MonitorNotificationQueryCallback extends ApiCallback {
    public final MonitorNotificationManageActivity activity;

    public MonitorNotificationQueryCallback(MonitorNotificationManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        QueryDeviceMmsNotifierResponse response = (QueryDeviceMmsNotifierResponse) obj;
        // A null response or an empty phone number leaves both the form and notifierInfo
        // unchanged, so the activity keeps its previous values.
        if (response != null && !TextUtils.isEmpty(response.getMobileTelNo())) {
            activity.notifierInfo = response;
            activity.binding.mobileInput.setText(response.getMobileTelNo());
            // Putting the cursor at the end of the number lets the user keep typing after it; for
            // example, an 11-digit number puts it at position 11.
            activity.binding.mobileInput.setSelection(response.getMobileTelNo().length());
            activity.binding.memoInput.setText(response.getMemo());
        }
    }
}
