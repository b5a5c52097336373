package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class PasswordPanelCallback2 implements AbstractBleTask.Callback {
    public final PasswordPanelSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onSuccess() {
        this.activity.binding.pwdSwitch.setChecked(false);
        this.activity.binding.changePwdLayout.setVisibility(View.GONE);
        if (!this.activity.binding.oneTimePwdSwitch.isChecked()) {
            this.activity.binding.ownerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {}

    public PasswordPanelCallback2(PasswordPanelSettingActivity paramPasswordPanelSettingActivity) {
        this.activity = paramPasswordPanelSettingActivity;
    }
}
