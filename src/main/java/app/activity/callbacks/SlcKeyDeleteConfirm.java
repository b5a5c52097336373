package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import java.util.HashMap;
import java.util.Map;

import dialog.BaseDialog;

public class SlcKeyDeleteConfirm implements BaseDialog.ButtonCallback {
    public final SlcKeyManageActivity activity;
    public final int keyIndex;

    public SlcKeyDeleteConfirm(SlcKeyManageActivity activity, int keyIndex) {
        this.activity = activity;
        this.keyIndex = keyIndex;
    }

    @Override
    public void onAction(Dialog dialog) {
        this.activity.pendingDeleteKey = this.activity.adapter.getItem(this.keyIndex);
        if (UserInfoTools.isLogin(activity)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("keyUid", activity.pendingDeleteKey.getKeyUid());
            paramMap.put("devMac", activity.deviceInfo.getMac());
            paramMap.put("from", 1);
            paramMap.put("devName", activity.deviceInfo.getName());
            paramMap.put("userId", UserInfoTools.getUserId(activity));
            RetrofitHelper.getApiService().delKey(paramMap)
                    .a(d.f.b.d0.a_2.a(activity))
                    .a(this.activity.bindLifecycle())
                    .b(h.a.v.a_2.a())
                    .a(h.a.n.a.a_2.a())
                    .a(new SlcKeyDeleteSuccess(activity));
        } else {
            this.activity.dialogHelper.showConfirmDialog(this.activity.getString(R.string.tips), this.activity.getString(R.string.need_login), new NeedLoginRedirect(activity), null);
        }
    }
}
