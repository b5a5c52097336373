/*
 * Receives the flags read from the device for the admin screen, stores them as disableFlags and
 * redraws the switches from them. onComplete dismisses the progress dialog, and onEvent does
 * nothing with errors.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminActivity;
import app.ble.command.HandshakeSession;
import app.lock.error.OperationException;

/**
 *读取设置后刷新开关的回调
 */

public class AdminCallback implements HandshakeSession.ResultCallback {
    public final AdminActivity activity;

    public AdminCallback(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException e) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onResult(int flags) {
        activity.disableFlags = flags;
        AdminActivity.refreshSwitches(activity);
    }

    @Override
    public void onComplete() {
        activity.dismissDialog();
    }
}
