package app.device.control;

import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;

import app.autoopen.AutoOpenManager;
import app.util.ByteUtils;
import app.util.LogUtils;
import dialog.BaseDialog;

/**
 * The device was reset (not initialised) but a key for it is still stored: drop the key.
 */
public class DeviceResetListener implements BaseDialog.ButtonCallback {
    public final DevicePresenter presenter;
    public final String mac;

    public DeviceResetListener(DevicePresenter presenter, String mac) {
        this.presenter = presenter;
        this.mac = mac;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        ByteUtils.deleteKey(mac);
        AutoOpenManager.removeAutoOpen(presenter.hostActivity, mac);
        LogUtils.postEvent(1, EventBus.getDefault());
    }
}
