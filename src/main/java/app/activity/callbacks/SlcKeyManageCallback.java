/*
 * Receives the merged key list from the focus zip, replaces the adapter's items with it, and
 * closes the loading dialog. On an exception or a failed response it first runs the base handling.
 * It then stops the refresh and shows the locally collected keys instead.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import net.valroza.packet.FingerRecord;
import net.gardanex.ApiCallback;

import java.util.List;

public class SlcKeyManageCallback extends ApiCallback {
    public final SlcKeyManageActivity activity;

    public SlcKeyManageCallback(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<FingerRecord> keys = (List<FingerRecord>) result;
        // Clear followed by addAll keeps the same items list object the adapter already holds.
        activity.adapter.items.clear();
        activity.adapter.items.addAll(keys);
        activity.adapter.notifyDataSetChanged();
        activity.dismissDialog();
    }

    @Override
    public void onException(ApiException exception) {
        super.onException(exception);
        SlcKeyManageActivity.getRefreshLayout(activity)
                .finishRefresh();
        // Falls back to activity.keys, so the list still shows the records collected before the
        // request.
        activity.adapter.setKeys(activity.keys);
    }

    @Override
    public void onFail(int statusCode, String responseContent) {
        super.onFail(statusCode, responseContent);
        SlcKeyManageActivity.getRefreshLayout(activity).finishRefresh();
        activity.adapter.setKeys(activity.keys);
    }
}
