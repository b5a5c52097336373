/*
 * Dialog button callback that only dismisses; handleScanResult shows it with the
 * already-has-a-phone-key alert.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class DismissNoOpListener implements BaseDialog.ButtonCallback {

  public DismissNoOpListener(MainPresenter presenter) {
  }

  @Override
  public void onAction(Dialog dialog) {
    dialog.dismiss();
  }

}
