/*
 * Handles a swipe-menu click on a share-log row. It stores the row's log as the activity's
 * selectedLog, which the later delete dialog reads. A log marked key-not-found goes straight to
 * deleteSelectedLog. A KeyShareLog first goes through a server fingerprint check, whose result
 * opens the delete dialog.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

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
        // selectedLog is overwritten on every click, so the delete dialog acts on the row clicked
        // last.
        activity.selectedLog = activity.adapter.getLog(pos);

        if (activity.selectedLog != null) {
            if (activity.selectedLog.isKeyNotFound()) {
                activity.deleteSelectedLog();
            } else {
                if (activity.selectedLog instanceof KeyShareLog) {
                    KeyShareLog log = (KeyShareLog) activity.selectedLog;
                    // The check sends only the keyId parameter and shows the same deleting-key
                    // loading text as the delete call.
                    Map<String, Object> params = LogUtils.newMap();
                    params.put("keyId", log.getKeyId());

                    RetrofitHelper.getApiService().checkHasFingerPrint(params)
                            .compose(activity.bindToLifecycle())
                            .compose(ByteUtils.loadingTransformer(activity, activity.getString(R.string.deleting_key)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new KeyShareLogFingerprintCallback(activity));
                }
            }
        }

        // The menu is closed in every case, including when no log was found at the position.
        menuBridge.closeMenu();
    }
}
