/*
 * Receives the server's fingerprint check for a shared key and passes the returned fingerprint to
 * the activity's showDeleteDialog, which opens the confirmation step for deletion.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.module.response.CheckFingerPrintResponse;
import net.gardanex.ApiCallback;

/**
 * 检查指纹的回调
 */

public class KeyShareLogFingerprintCallback extends ApiCallback {
    public final KeyShareLogActivity activity;

    public KeyShareLogFingerprintCallback(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CheckFingerPrintResponse response = (CheckFingerPrintResponse) obj;
        KeyShareLogActivity.showDeleteDialog(activity, response.getFingerprint());
    }
}
