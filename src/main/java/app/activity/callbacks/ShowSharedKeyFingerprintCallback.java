/*
 * Success handler for the fingerprint check on the shared key screen. It casts the reply to a
 * fingerprint response and passes its fingerprint value to showDeleteTips.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.ShowSharedKeyInfoActivity;
import com.meldatro.meldatro.module.response.CheckFingerPrintResponse;

import net.gardanex.ApiCallback;

public class ShowSharedKeyFingerprintCallback extends ApiCallback {
    public final ShowSharedKeyInfoActivity activity;

    public ShowSharedKeyFingerprintCallback(ShowSharedKeyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CheckFingerPrintResponse response = (CheckFingerPrintResponse) obj;
        ShowSharedKeyInfoActivity.showDeleteTips(activity, response.getFingerprint());
    }
}
