/*
 * API callback that carries a CoreKeyData through a phone-key fetch for MokeyControlActivity. On
 * success, the response's hex strings for the share key and the phone key become bytes on that key
 * object, and the key goes to addPhoneKeyFor. On failure, the processing flag is cleared before
 * the default failure handling runs.
 */
package app.activity.callbacks;

import net.gardanex.ApiCallback;
import app.util.ByteUtils;
import com.meldatro.meldatro.activityviews.MokeyControlActivity;
import com.meldatro.meldatro.datamodels.CoreKeyData;
import com.meldatro.meldatro.module.response.GetPhoneKeyResponse;

public class MokeyKeySuccess extends ApiCallback {
    public final MokeyControlActivity activity;
    public final CoreKeyData keyData;

    public MokeyKeySuccess(MokeyControlActivity activity, CoreKeyData keyData) {
        this.activity = activity;
        this.keyData = keyData;
    }

    @Override
    public void onSuccess(Object o) {
        GetPhoneKeyResponse response = (GetPhoneKeyResponse) o;
        keyData.setShareKeyData(ByteUtils.hexToBytes(response.getShareKeyData()));
        keyData.setPhoneKeyData(ByteUtils.hexToBytes(response.getPhoneKeyData()));
        MokeyControlActivity.addPhoneKeyFor(activity, keyData);
    }

    @Override
    public void onFail(int code, String msg) {
        activity.processing = false;
        super.onFail(code, msg);
    }
}
