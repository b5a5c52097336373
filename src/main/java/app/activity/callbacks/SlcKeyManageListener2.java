package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import app.base.util.common.CommonUtils;
import app.lifecycle.ToastUtils;
import app.ble.command.KeyRecordTask;
import app.lock.error.OperationException;
import net.valroza.packet.FingerRecord;

import java.util.List;
import java.util.Map;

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
        if (activity.myKey != null && (short) activity.myKey.getKey_id() == id) {
            activity.currentKey = record;
        } else {
            activity.keys.add(record);
            // Push the whole list to the adapter every 20 records
            if (activity.keys.size() == 20 || activity.keys.size() == 40 || activity.keys.size() == 60) {
                activity.adapter.setKeys(activity.keys);
                this.activity.loadingDialog.dismiss();
            } else {
                activity.adapter.items.add(record);
            }
        }
    }

    @Override
    public void onEvent(OperationException t) {
        activity.handleError(t);
        SlcKeyManageActivity.clearLoading(activity);
        activity.loadingKeys = false;
    }

    @Override
    public void onSuccess() {
        activity.adapter.setKeys(activity.keys);
        if (UserInfoTools.isLogin(activity)) {
            h.a.f_2<List<FingerRecord>> keyFlow = h.a.f_2.a(new SlcKeyFocusSource(activity));
            keyFlow = keyFlow.b(h.a.v.a_2.a());
            Map map = CommonUtils.createMap();
            map.put("userId", UserInfoTools.getUserId(activity));
            map.put("devMac", activity.deviceInfo.getMac());
            h.a.f_2.a(keyFlow, RetrofitHelper.getApiService()
                            .getMyFocus(map)
                            .a(activity.bindLifecycle())
                            .b(h.a.v.a_2.a()),
                    new MyFocusKeyMerger(activity))
                    .b(h.a.v.a_2.a())
                    .a(h.a.n.a.a_2.a())
                    .a(new SlcKeyManageCallback(activity));
        } else {
            activity.loadingDialog.dismiss();
        }
        activity.refreshView();
        ToastUtils.showToast(activity, activity.getString(R.string.query_key_finish));
        if (!activity.hasKeyForDevice()) {
            activity.showTips(activity.getString(R.string.add_self_key_tips));
        }
        this.activity.loadingKeys = false;
    }

    @Override
    public void onComplete() {
        activity.adapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
    }
}
