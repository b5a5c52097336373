package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 * 删除锁上钥匙的回调
 */
public class DeleteKeyCallback implements AbstractBleTask.Callback {
    public final SlcKeyManageActivity activity;

    public DeleteKeyCallback(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException exception) {
        activity.dismissDialog();
        activity.handleError(exception);
    }

    @Override
    public void onSuccess() {
        SlcKeyManageActivity.onKeyDeleted(activity, true);
    }

    @Override
    public void onComplete() {
    }
}
