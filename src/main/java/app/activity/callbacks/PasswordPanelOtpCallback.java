/*
 * Replaces the stored one-time passwords of the current device with the list read from the lock,
 * then turns on the one-time password switches on screen. Every returned password is saved with
 * this device's MAC and the NOT_USED status.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;
import com.meldatro.meldatro.db.model.OneTimePwd;
import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;
import app.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  一次性密码的回調
 */

public class PasswordPanelOtpCallback implements ReadListCommand.ListCallback {
    public final PasswordPanelSettingActivity activity;

    public PasswordPanelOtpCallback(PasswordPanelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onList(short keyId, String error, List<String> response) {
        // The query runs before the transaction, and the rows it finds, meaning the passwords
        // stored for this device MAC, are deleted inside it.
        io.realm.RealmResults<OneTimePwd> fetcher = ByteUtils.findOneTimePwds(PasswordPanelSettingActivity.getDeviceInfo(activity).getMac());

        List<OneTimePwd> oneTimePwds = new ArrayList<>();
        for (String pwd : response) {
            OneTimePwd oneTimePwd = new OneTimePwd();
            oneTimePwd.setMac(activity.deviceInfo.getMac());
            oneTimePwd.setPwd(pwd);
            oneTimePwd.setStatus("NOT_USED");

            oneTimePwds.add(oneTimePwd);
        }

        //保存新的一次性密码
        io.realm.Realm realmInstance = io.realm.Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        // Deleting and inserting in one transaction replaces the old list as a whole. An empty
        // response leaves the device with no stored passwords, and the insert is skipped.
        fetcher.deleteAllFromRealm();
        if (!oneTimePwds.isEmpty()) {
            realmInstance.insert(oneTimePwds);
        }
        realmInstance.commitTransaction();

        activity.binding.oneTimePwdSwitch.setChecked(true);
        activity.binding.oneTimePwdNotifyLayout.setVisibility(View.VISIBLE);
        activity.binding.oneTimePwdNotifySwitch.setChecked(false);
        activity.showToastRes(R.string.finish);
    }

    @Override
    public void onComplete() {

    }
}
