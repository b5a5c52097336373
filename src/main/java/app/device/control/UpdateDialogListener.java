/*
 * Update-prompt confirm callback: it dismisses the dialog, then opens AppUpdateActivity through
 * the presenter.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class UpdateDialogListener
    implements BaseDialog.ButtonCallback {

  public final MainPresenter presenter;

  public UpdateDialogListener(MainPresenter p) {
    presenter = p;
  }

  @Override
  public void onAction(Dialog dialog) {
    dialog.dismiss();
    presenter.openAppUpdate();
  }
}
