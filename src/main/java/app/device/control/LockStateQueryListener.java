package app.device.control;

import app.ble.command.LockStatusTask;
import app.lock.error.OperationException;

/**
 * 读取锁当前状态（演示模式）的回调
 */
public class LockStateQueryListener implements LockStatusTask.LockStateListener {
    public final DeviceControlPresenter presenter;

    public LockStateQueryListener(DeviceControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException exception) {
        presenter.activity.onEventError(exception);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        presenter.activity.onViewReady();
    }

    @Override
    public void onLockState(LockStatusTask.LockState state) {
        presenter.applyLockState(state);
    }
}
