package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;

import java.util.List;

import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;
import app.util.ByteUtils;

public class PasswordPanelClearCallback implements ReadListCommand.ListCallback {
    public final PasswordPanelSettingActivity activity;

    @Override
    public void onStart() {}

    @Override
    public void onEvent(OperationException event) {}

    @Override
    public void onList(short version, String cmd, List<String> data) {}

    @Override
    public void onSuccess() {
        io.realm.RealmResults bleDecorator = ByteUtils.findOneTimePwds(PasswordPanelSettingActivity.getDeviceInfo(activity).getMac());
        io.realm.BaseRealm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        bleDecorator.deleteAllFromRealm();
        realm.commitTransaction();
        activity.binding.oneTimePwdSwitch.setChecked(false);
        activity.binding.oneTimePwdNotifyLayout.setVisibility(View.GONE);
        if (!activity.binding.pwdSwitch.isChecked()) {
            activity.binding.ownerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {}

    public PasswordPanelClearCallback(PasswordPanelSettingActivity paramPasswordPanelSettingActivity) {
        this.activity = paramPasswordPanelSettingActivity;
    }
}
