package app.activity.callbacks;

import app.util.ByteUtils;
import com.meldatro.meldatro.activityviews.SlcShareTimeKeyActivity;
import com.meldatro.meldatro.module.response.ShareAppKeyResponseBean;
import net.gardanex.ApiCallback;

public class SlcShareAppKeyCallback extends ApiCallback {
    public final KeyShareBaseActivity activity;
    public final byte[] payload;

    @Override
    public void onSuccess(Object result) {
        ShareAppKeyResponseBean response = (ShareAppKeyResponseBean) result;
        String accessCode = response.getAccessCode();
        String keyId = response.getKeyId();
        ByteUtils.toHexString(this.payload);
        this.activity.openAccessCodeInfo(accessCode, keyId);
    }

    public SlcShareAppKeyCallback(KeyShareBaseActivity activity, byte[] payload) {
        this.activity = activity;
        this.payload = payload;
    }
}
