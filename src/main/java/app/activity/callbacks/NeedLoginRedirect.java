package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;

/**
 * 需要登录：打开登录页
 */
public class NeedLoginRedirect implements BaseDialog.ButtonCallback {
    public final BaseActivity activity;

    public NeedLoginRedirect(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        BaseActivity.launch(activity, LoginActivity.class);
    }
}
