/*
 * Button handler for the login prompt on the monitor notification screen: it opens LoginActivity
 * through BaseActivity.launch. The handler itself does not dismiss the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.MonitorNotificationManageActivity;
import app.device.ui.BaseActivity;
import dialog.BaseDialog;

/**
 * 提示登录对话框的回调
 */

public class MonitorNotificationLoginDialogListener implements BaseDialog.ButtonCallback {
    public final MonitorNotificationManageActivity activity;

    public MonitorNotificationLoginDialogListener(MonitorNotificationManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity.launch(activity, LoginActivity.class);
    }
}
