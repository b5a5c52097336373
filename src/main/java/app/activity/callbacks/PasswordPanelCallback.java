package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;
import app.ble.command.PasswordCommand;
import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;
import app.ble.command.type.CommandType;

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
    public void onFailure() {

    }

    @Override
    public void onPassword(boolean status, short keyId, String pwd, String numbers) {
        activity.binding.passwordText.setText(pwd);
        activity.updatePanelViews(status);
        if (activity.myKey != null && activity.myKey.getKey_id() == keyId) {
            activity.binding.normalKeyView.setVisibility(View.VISIBLE);
            
            activity.queryFollowStatus("normalBoardKey");
        }

        //查询开关
        new ReadListCommand(
                activity,
                activity.device,
                    CommandType.Query,
                    (short) 0,
                    new PasswordPanelShareCallback(activity))
                .enqueue();
    }

    @Override
    public void onComplete() {

    }
}
