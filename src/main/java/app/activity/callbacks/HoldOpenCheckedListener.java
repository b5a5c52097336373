package app.activity.callbacks;

import android.widget.CompoundButton;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;

import app.ble.command.EncryptedLockSession;
import app.lock.command.LockCommand;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;

/**
 * 常开开关：打开 / 关闭锁的常开功能
 */
public class HoldOpenCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreOpenSettingActivity activity;

    public HoldOpenCheckedListener(MoreOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (activity.key == null || activity.connection == null) {
            return;
        }
        ExtendedDeviceRecord record = new ExtendedDeviceRecord(activity.key.getKeyData(), activity.key.getKeyName(), activity.key.getMac());
        record.flags = (short) activity.key.getKey_id();
        activity.dialogHelper.showUnCancelableLoading(activity.getString(R.string.loading_data));
        new EncryptedLockSession(activity, activity.connection,
                checked ? LockCommand.EnableHoldOpenDoor : LockCommand.DisableHoldOpenDoor, false, record,
                new EncryptedLockSession.LockStateListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEvent(OperationException exception) {
                        activity.dialogHelper.dismissLoading();
                        activity.handleError(exception);
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onComplete() {
                        activity.dialogHelper.dismissLoading();
                    }

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onUnlocked() {
                    }

                    @Override
                    public void onHoldOpened() {
                    }

                    @Override
                    public void onLocked() {
                    }
                }).enqueue();
    }
}
