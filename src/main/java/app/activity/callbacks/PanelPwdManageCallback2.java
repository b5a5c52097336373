/*
 * Callback for a panel password command. An error goes to the activity's handleError, and success
 * sets the monitor state to false through the activity's static setMonitorState; start and
 * complete do nothing.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PanelPwdManageActivity;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 *面板密码管理的回调
 */

public class PanelPwdManageCallback2 implements AbstractBleTask.Callback {
    public final PanelPwdManageActivity activity;

    public PanelPwdManageCallback2(PanelPwdManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {
        activity.handleError(ex);
    }

    @Override
    public void onSuccess() {
        PanelPwdManageActivity.setMonitorState(activity, false);
    }

    @Override
    public void onComplete() {

    }
}
