package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.ShowSharedKeyInfoActivity;
import com.meldatro.meldatro.module.response.CheckFingerPrintResponse;

import request.callback.ApiCallback;

public class ShowSharedKeyFingerprintCallback extends ApiCallback {
    public final ShowSharedKeyInfoActivity activity;

    public ShowSharedKeyFingerprintCallback(ShowSharedKeyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CheckFingerPrintResponse response = (CheckFingerPrintResponse) obj;
        ShowSharedKeyInfoActivity.applyFingerprint(activity, response.getFingerprint());
    }
}
