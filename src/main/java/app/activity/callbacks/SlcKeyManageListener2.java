/*
 * Collects key records streamed by a KeyRecordTask into SlcKeyManageActivity. A record whose id
 * matches the user's own key becomes currentKey; every other record is appended to activity.keys
 * and shown in the adapter. On success, a logged-in user's list is zipped with the server's
 * focused keys through SlcKeyFocusSource, MyFocusKeyMerger and SlcKeyManageCallback; otherwise the
 * dialog just closes. Both the error and success paths clear loadingKeys.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import app.lifecycle.ToastUtils;
import app.ble.command.KeyRecordTask;
import app.lock.error.OperationException;
import net.valroza.packet.FingerRecord;

import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.util.LogUtils;

public class SlcKeyManageListener2 implements KeyRecordTask.RecordListener {
    public final SlcKeyManageActivity activity;

    public SlcKeyManageListener2(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    public void onKeyAdded(FingerRecord record) {
        short id = record.id;
        // The stored key id is cast to short before the comparison; an id of 65537 compares as 1.
        if (activity.myKey != null && (short) activity.myKey.getKey_id() == id) {
            activity.currentKey = record;
        } else {
            activity.keys.add(record);
            // Push the whole list to the adapter every 20 records
            if (activity.keys.size() == 20 || activity.keys.size() == 40 || activity.keys.size() == 60) {
                // At 20, 40 and 60 records the adapter takes the whole list and the loading dialog
                // closes; other counts, such as 21, add only the new record to the adapter's
                // items.
                activity.adapter.setKeys(activity.keys);
                this.activity.dismissDialog();
            } else {
                // This path does not notify the adapter; onComplete calls notifyDataSetChanged.
                activity.adapter.items.add(record);
            }
        }
    }

    @Override
    public void onEvent(OperationException t) {
        activity.handleError(t);
        activity.dismissDialog();
        activity.loadingKeys = false;
    }

    @Override
    public void onSuccess() {
        // Shows the full local list first; if the zip runs, SlcKeyManageCallback later replaces it
        // with the merged result.
        activity.adapter.setKeys(activity.keys);
        if (UserInfoTools.isLogin(activity)) {
            // Both sides subscribe on io; zip emits once each side has produced an item, pairing
            // the single local list with the focus response.
            Observable<List<FingerRecord>> keyFlow = Observable.create(new SlcKeyFocusSource(activity));
            keyFlow = keyFlow.subscribeOn(Schedulers.io());
            Map map = LogUtils.newMap();
            map.put("userId", UserInfoTools.getUserId(activity));
            map.put("devMac", activity.deviceInfo.getMac());
            Observable.zip(keyFlow, RetrofitHelper.getApiService()
                            .getMyFocus(map)
                            .compose(activity.bindToLifecycle())
                            .subscribeOn(Schedulers.io()),
                    new MyFocusKeyMerger(activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SlcKeyManageCallback(activity));
        } else {
            // Without a login no focus request is made, so the dialog closes here instead of in
            // SlcKeyManageCallback.
            activity.dismissDialog();
        }
        // These steps run right after the zip is started and do not wait for its result.
        activity.refreshView();
        ToastUtils.showToast(activity, activity.getString(R.string.query_key_finish));
        // Shows a hint when the activity reports no key of the user's own for this device.
        if (!activity.hasKeyForDevice()) {
            activity.showMessage(activity.getString(R.string.add_self_key_tips));
        }
        this.activity.loadingKeys = false;
        SlcKeyManageActivity.dismissRefresh(activity);
    }

    @Override
    public void onComplete() {
        activity.adapter.notifyDataSetChanged();
        activity.dismissDialog();
    }
}
