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
    public void onListRead(short version, String cmd, List<String> data) {}

    @Override
    public void onFailure() {
        h.b.v bleDecorator = ByteUtils.findByMac(PasswordPanelSettingActivity.getDeviceInfoAlt(activity).getMac());
        h.b.a_2 realm = h.b.x.s();
        realm.a();
        bleDecorator.a();
        realm.n();
        activity.binding.listSwitch.setChecked(false);
        activity.binding.listLayout.setVisibility(View.GONE);
        if (!activity.binding.optionSwitch.isChecked()) {
            activity.binding.detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {}

    public PasswordPanelClearCallback(PasswordPanelSettingActivity paramPasswordPanelSettingActivity) {
        this.activity = paramPasswordPanelSettingActivity;
    }
}
