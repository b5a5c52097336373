/*
 * Confirm handler for deleting one key from the key management list; it is created with the key's
 * position in the adapter. It records that key as the pending delete. If the user is logged in, it
 * sends a delete request carrying the key id, device MAC and name, and user id, and
 * SlcKeyDeleteSuccess gets the reply on the main thread. Otherwise it shows a login-needed alert.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import java.util.HashMap;
import java.util.Map;

import dialog.BaseDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.ByteUtils;

public class SlcKeyDeleteConfirm implements BaseDialog.ButtonCallback {
    public final SlcKeyManageActivity activity;
    public final int keyIndex;

    public SlcKeyDeleteConfirm(SlcKeyManageActivity activity, int keyIndex) {
        this.activity = activity;
        this.keyIndex = keyIndex;
    }

    @Override
    public void onAction(Dialog dialog) {
        // keyIndex must still be a valid adapter position when the button is pressed, or the get
        // call throws.
        this.activity.pendingDeleteKey = this.activity.adapter.items.get(this.keyIndex);
        if (UserInfoTools.isLogin(activity)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("keyUid", activity.pendingDeleteKey.getIdString());
            paramMap.put("devMac", activity.deviceInfo.getMac());
            paramMap.put("from", 1);
            paramMap.put("devName", activity.deviceInfo.getName());
            paramMap.put("userId", UserInfoTools.getUserId(activity));
            // The request is bound to the activity lifecycle, so the reply is dropped if the
            // screen goes away first.
            RetrofitHelper.getApiService().delKey(paramMap)
                    .compose(ByteUtils.lifecycleTransformer(activity))
                    .compose(this.activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SlcKeyDeleteSuccess(activity));
        } else {
            this.activity.dialogHelper.showConfirmAlert(this.activity.getString(R.string.tips), this.activity.getString(R.string.need_login), new NeedLoginRedirect(activity), null);
        }
    }
}
