package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import app.ble.command.AuthSession;
import dialog.BaseDialog;

public class MoreOpenSettingDialogCallback implements BaseDialog.ButtonCallback {
    public final MoreOpenSettingActivity activity;

    @Override
    public void onAction(Dialog dialog) {
        new AuthSession(activity, activity.connection, (short) activity.key.getKey_id(),
                (short) (activity.fingerMask & ~1),
                new MoreOpenSettingCallbackTwo(activity)).enqueue();
    }

    public MoreOpenSettingDialogCallback(MoreOpenSettingActivity paramMoreOpenSettingActivity) {
        this.activity = paramMoreOpenSettingActivity;
    }
}
