/*
 * Dialog callback that dismisses the dialog, then finishes the host presenter's activity, closing
 * the screen that showed it.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class FinishOnDismissListener
    implements BaseDialog.ButtonCallback {

  public final DeviceControlPresenter host;

  public FinishOnDismissListener(DeviceControlPresenter host) {
    this.host = host;
  }

  @Override
  public void onAction(Dialog dialog) {
    dialog.dismiss();
    host.activity.finish();
  }
}
