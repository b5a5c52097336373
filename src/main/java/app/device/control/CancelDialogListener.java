/*
 * Dialog button callback that only dismisses the dialog; handleScanResult shows it with the
 * not-a-key alert.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class CancelDialogListener implements BaseDialog.ButtonCallback {

  public CancelDialogListener(MainPresenter presenter) {
  }

  @Override
  public void onAction(Dialog dialog) {
    dialog.dismiss();
  }
}
