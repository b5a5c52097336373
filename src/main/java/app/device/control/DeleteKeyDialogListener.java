/*
 * Dialog callback that deletes the stored key for one device MAC through ByteUtils, then removes
 * that MAC's auto-open entry using the owning presenter's host activity.
 */
package app.device.control;

import android.app.Dialog;

import app.autoopen.AutoOpenManager;
import app.util.ByteUtils;
import dialog.BaseDialog;

public class DeleteKeyDialogListener
    implements BaseDialog.ButtonCallback {

  public final DevicePresenter owner;
  public final String mac;

  public DeleteKeyDialogListener(DevicePresenter owner, String mac) {
    this.owner = owner;
    this.mac = mac;
  }

  @Override
  public void onAction(Dialog dialog) {
    ByteUtils.deleteKey(mac);
    AutoOpenManager.removeAutoOpen(owner.hostActivity, mac);
  }
}
