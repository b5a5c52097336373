/*
 * Handles the list query started after panel password generation. It turns on the one-time
 * password switch. When the returned key id matches the user's own key, it also shows the notify
 * layout and queries follow status for the share panel key. onComplete dismisses the activity's
 * dialog, ending the sequence started by PasswordPanelCallback.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;
import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;

import java.util.List;

/**
 * 查询面板分享密码的回调
 */

public class PasswordPanelShareCallback implements ReadListCommand.ListCallback {
    public final PasswordPanelSettingActivity activity;

    public PasswordPanelShareCallback(PasswordPanelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onList(short keyId, String lockMAC, List<String> response) {
        activity.binding.oneTimePwdSwitch.setChecked(true);
        if (activity.myKey != null && activity.myKey.getKey_id() == keyId) {
            activity.binding.oneTimePwdNotifyLayout.setVisibility(View.VISIBLE);
            
            activity.queryFollowStatus("shareBoardKey");
        }
    }

    @Override
    public void onComplete() {
        activity.dismissDialog();
    }
}
