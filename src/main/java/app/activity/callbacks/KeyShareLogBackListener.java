/*
 * When the share panel reports that it has closed, calls onBackPressed on the key-share-log
 * activity, taking the same path as the system back key.
 */
package app.activity.callbacks;

import app.device.control.SharePanelModel;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;

/**
 *关闭时返回上一页
 */

public class KeyShareLogBackListener implements SharePanelModel.CloseListener {
    public final KeyShareLogActivity activity;

    public KeyShareLogBackListener(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.onBackPressed();
    }
}
