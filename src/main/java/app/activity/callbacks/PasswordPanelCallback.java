/*
 * Receives a generated panel password, shows it and updates the panel views from its status. It
 * then starts a list query over the same connection, whose result goes to
 * PasswordPanelShareCallback.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;
import app.ble.command.PasswordCommand;
import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;
import app.lock.command.LockCommand;

/**
 * 生成面板密码的回调
 */

public class PasswordPanelCallback implements PasswordCommand.PasswordCallback {
    public final PasswordPanelSettingActivity activity;

    public PasswordPanelCallback(PasswordPanelSettingActivity activity) {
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
    public void onResult(boolean status, short keyId, String numbers, String pwd) {
        activity.binding.passwordText.setText(pwd);
        activity.updatePanelViews(status);
        // The notify layout and the follow-status query for the normal panel key appear only when
        // the key id returned by the lock equals the id of the user's own key. A null myKey skips
        // them both, but the list query below still runs.
        if (activity.myKey != null && activity.myKey.getKey_id() == keyId) {
            activity.binding.panelPwdNotifyLayout.setVisibility(View.VISIBLE);
            
            activity.queryFollowStatus("normalBoardKey");
        }

        //查询开关
        new ReadListCommand(
                activity,
                activity.connection,
                    LockCommand.Query,
                    (short) 0,
                    new PasswordPanelShareCallback(activity))
                .enqueue();
    }

    @Override
    public void onComplete() {

    }
}
