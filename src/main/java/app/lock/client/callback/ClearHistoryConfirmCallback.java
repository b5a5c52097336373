package app.lock.client.callback;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.NotificationSettingActivity;

import dialog.BaseDialog;

/**
 * Confirmed "clear notification history": asks the server to clear it.
 */
public class ClearHistoryConfirmCallback implements BaseDialog.ButtonCallback {
    public final NotificationSettingActivity activity;

    public ClearHistoryConfirmCallback(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        NotificationSettingActivity.clearHistory(activity);
    }
}
