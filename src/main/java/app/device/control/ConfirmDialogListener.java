/*
 * Handles the button on the disconnected-device alert in PasswordInputPresenter: it closes the
 * dialog, then opens the main screen through the presenter.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class ConfirmDialogListener implements BaseDialog.ButtonCallback {
   public final PasswordInputPresenter presenter;
   public ConfirmDialogListener(PasswordInputPresenter presenter) {
	  this.presenter = presenter;
   }

   @Override
   public void onAction(Dialog dialog) {
	  dialog.dismiss();
	  presenter.openMain();
   }
}
