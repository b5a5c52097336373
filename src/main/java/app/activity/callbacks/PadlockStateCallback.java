/*
 * Listener for a LockStatusTask on PadlockControlActivity. Each reported state tints the lock
 * body, and Unlock or Lock is recorded both through updateLockState and in activity.locked. On
 * completion, the view model marks the lock state ready and the activity schedules its busy reset.
 */
package app.activity.callbacks;

import app.ble.command.LockStatusTask;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;
import app.lock.error.OperationException;

public class PadlockStateCallback implements LockStatusTask.LockStateListener {

    public final PadlockControlActivity activity;

    public PadlockStateCallback(PadlockControlActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {
        activity.viewModel.lockStateReady.set(true);
        activity.resetBusyAfterDelay();
    }

    @Override
    public void onEvent(OperationException err) {

    }

    @Override
    public void onLockState(LockStatusTask.LockState value) {
        // 0: 锁定 1: 解锁
        int bgColor = activity.getResources().getColor(R.color.green);
        // The colour is chosen from activity.locked before the switch below updates it: red when
        // it was already true, green otherwise.
        if (activity.locked) {
            bgColor = activity.getResources().getColor(R.color.red);
        }

        activity.binding.lockBody.setBackgroundColor(bgColor);

        // Any other LockState value leaves both the stored state and activity.locked unchanged.
        switch (value) {
            case Unlock:
                PadlockControlActivity.updateLockState(activity, false);
                activity.locked = false;
                break;
            case Lock:
                PadlockControlActivity.updateLockState(activity, true);
                activity.locked = true;
                break;
        }

    }
}
