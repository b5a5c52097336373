/*
 * Password command callback for the panel password screen. Only two events matter: an error goes
 * to the activity's handleError, and a result sets the monitor state from its enabled flag. The
 * result's id and password values are not used.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PanelPwdManageActivity;

import app.ble.command.PasswordCommand;
import app.lock.error.OperationException;

public class PanelPwdManageCallback implements PasswordCommand.PasswordCallback {
    public final PanelPwdManageActivity activity;

    public PanelPwdManageCallback(PanelPwdManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException error) {
        this.activity.handleError(error);
    }

    @Override
    public void onResult(boolean enabled, short id, String id8, String pwd) {
        PanelPwdManageActivity.setMonitorState(this.activity, enabled);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
    }
}
