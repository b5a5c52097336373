package app.devicesettings;

import app.ble.command.ReadListCommand;
import app.lock.error.OperationException;

import common.util.ByteUtils;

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
    public void onListReceived(short count, String s, List<String> result) {

    }

    @Override
    public void onFailure() {
        // Delete the stored keys of this device's MAC inside a transaction
        h.b.v keys = ByteUtils.findKeysByMac(fragment.deviceInfo.getMac());
        h.b.a_2 realm = h.b.x.s();
        realm.a();
        keys.a();
        realm.n();
    }

    @Override
    public void onComplete() {
        SlcSettingFragment.openPanelPasswordSettings(fragment);
    }
}
