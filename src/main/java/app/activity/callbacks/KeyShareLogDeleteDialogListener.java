/*
 * Confirm handler for deleting a shared key. It takes the activity's selectedLog, and only when it
 * is a KeyShareLog builds a delete request for that log's key id. It then signs the request and
 * sends it through the API service. The server result goes to KeyShareRevokeCallback.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.request.DeleteSharedKeyRequest;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import dialog.BaseDialog;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ByteUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 *确认删除分享钥匙的对话框回调
 */

public class KeyShareLogDeleteDialogListener implements BaseDialog.ButtonCallback {
    public final KeyShareLogActivity activity;

    public KeyShareLogDeleteDialogListener(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        // Any other selection, null included, fails the instanceof test, so the button then does
        // nothing.
        if (activity.selectedLog instanceof KeyShareLog) {
            KeyShareLog log = (KeyShareLog) activity.selectedLog;

            BaseRequest baseRequest = new BaseRequest();
            DeleteSharedKeyRequest deleteShareKeyRequest = new DeleteSharedKeyRequest(baseRequest, log.getKeyId());
            LogUtils.newBuilder(" 删除key请求:").append(deleteShareKeyRequest.toString()).toString();

            // The call is bound to the activity's lifecycle and shows a loading indicator with the
            // deleting-key text. It runs on an io thread and delivers its result on the main
            // thread, where the callback may update views.
            RetrofitHelper.getApiService().deleteShareKey(RequestSigner.sign(deleteShareKeyRequest))
                    .compose(activity.bindToLifecycle())
                    .compose(ByteUtils.loadingTransformer(activity, activity.getString(R.string.deleting_key)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KeyShareRevokeCallback(activity));
        }
    }
}
