/*
 * Confirm-button callback that deletes the stored key for one MAC and removes its auto-open entry
 * through the owner's host activity, without navigating away or dismissing the dialog.
 */
package app.device.control;

import android.app.Dialog;

import app.autoopen.AutoOpenManager;
import app.util.ByteUtils;
import dialog.BaseDialog;

public class KeyDeleteListener implements BaseDialog.ButtonCallback {
    public final String mac;
    public final DeviceItemModel owner;

    /**
     * @param mac It's the one to be deleted.
     */
    public KeyDeleteListener(DeviceItemModel owner, String mac) {
        this.owner = owner;
        this.mac = mac;
    }


    @Override
    public void onAction(Dialog dialog) {
        ByteUtils.deleteKey(mac);
        AutoOpenManager.removeAutoOpen(owner.hostActivity, mac);
    }
}
