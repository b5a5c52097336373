/*
 * Listener for a ReadListCommand started from SlcSettingFragment. On success it deletes the
 * one-time passwords stored for the fragment's device MAC. On completion it opens the panel
 * password settings. The start, event and list callbacks do nothing.
 */
package app.devicesettings;

import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;

import app.util.ByteUtils;

import java.util.List;

public class MacSyncCallback implements ReadListCommand.ListCallback {
    public final SlcSettingFragment fragment;

    public MacSyncCallback(SlcSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException e) {

    }

    @Override
    public void onList(short count, String s, List<String> result) {

    }

    @Override
    public void onSuccess() {
        // Delete the stored keys of this device's MAC inside a transaction
        io.realm.RealmResults keys = ByteUtils.findOneTimePwds(fragment.deviceInfo.getMac());
        io.realm.BaseRealm realm = io.realm.Realm.getDefaultInstance();
        // Realm allows deleteAllFromRealm only inside a write transaction, so the deletion sits
        // between begin and commit.
        realm.beginTransaction();
        keys.deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void onComplete() {
        // Opens the password settings through the fragment's static helper.
        SlcSettingFragment.openPanelPasswordSettings(fragment);
    }
}
