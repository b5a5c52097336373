package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminActivity;

import app.ble.command.AbstractBleTask;
import app.model.holder.EmptyHolderD;
import app.lock.error.OperationException;
import org.greenrobot.eventbus.EventBus;

public class AdminOperateCallback implements AbstractBleTask.Callback {
    public final AdminActivity activity;
    public final int code;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onSuccess() {
        AdminActivity.requestUpdateSetting(activity, code);
        if (code == 53 || code == 50) {
            activity.updateSetting(56);
        }
        EventBus.getDefault().post(new EmptyHolderD());
        AdminActivity.refreshSwitches(activity);
    }

    @Override
    public void onComplete() {}

    public AdminOperateCallback(AdminActivity paramAdminActivity, int paramInt) {
        this.code = paramInt;
        this.activity = paramAdminActivity;
    }
}
