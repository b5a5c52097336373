package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MokeyAddKeyActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

/**
 * 把新建的钥匙写入 Mokey 钥匙扣的回调
 */
public class MokeyAddKeyConnectCallback implements AbstractBleTask.Callback {
    public final MokeyAddKeyActivity activity;

    public MokeyAddKeyConnectCallback(MokeyAddKeyActivity activity) {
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
        activity.onMokeyKeyAdded();
    }

    @Override
    public void onComplete() {
    }
}
