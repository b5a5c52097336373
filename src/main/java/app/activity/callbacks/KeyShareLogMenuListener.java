package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import common.helper.LogUtils;
import common.util.ByteUtils;

import java.util.Map;

/**
 *侧滑点击事件的回调
 */

public class KeyShareLogMenuListener implements SwipeMenuItemClickListener {
    public final KeyShareLogActivity activity;

    public KeyShareLogMenuListener(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        int pos = menuBridge.getAdapterPosition();
        activity.selectedLog = activity.adapter.getItem(pos);

        if (activity.selectedLog != null) {
            if (activity.selectedLog.isKeyNotFound()) {
                activity.deleteSelectedLog();
            } else {
                if (activity.selectedLog instanceof KeyShareLog) {
                    KeyShareLog log = (KeyShareLog) activity.selectedLog;
                    Map<String, Object> params = LogUtils.newHashMap();
                    params.put("keyId", log.getKeyId());

                    RetrofitHelper.getApiService().checkHasFingerPrint(params)
                            .a(activity.bindToLifecycle())
                            .a(ByteUtils.loadingTransformer(activity, activity.getString(R.string.deleting_key)))
                            .b(h.a.v.a_2.a())
                            .a(h.a.n.a.a_2.a())
                            .a(new KeyShareLogFingerprintCallback(activity));
                }
            }
        }

        menuBridge.closeMenu();
    }
}
