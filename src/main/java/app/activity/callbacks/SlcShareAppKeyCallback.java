package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcShareTimeKeyActivity;
import com.meldatro.meldatro.module.response.ShareAppKeyResponseBean;
import network.ApiCallback;

public class SlcShareAppKeyCallback extends ApiCallback {
    public final SlcShareTimeKeyActivity activity;
    public final byte[] payload;

    @Override
    public void onSuccess(Object result) {
        ShareAppKeyResponseBean response = (ShareAppKeyResponseBean) result;
        String accessCode = response.getAccessCode();
        String keyId = response.getKeyId();
        d.t.b.b_2.a(this.payload);
        this.activity.openAccessCodeInfo(accessCode, keyId);
    }

    public SlcShareAppKeyCallback(SlcShareTimeKeyActivity activity, byte[] payload) {
        this.activity = activity;
        this.payload = payload;
    }
}
