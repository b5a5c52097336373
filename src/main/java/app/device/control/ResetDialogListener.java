/*
 * Dialog button handler for PasswordSetPresenter: it closes the dialog, then returns to the main
 * activity through the presenter.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class ResetDialogListener implements BaseDialog.ButtonCallback {
   public final PasswordSetPresenter presenter;
   public ResetDialogListener(PasswordSetPresenter presenter) {
	  this.presenter = presenter;
   }

   @Override
   public void onAction(Dialog dialog) {
	  dialog.dismiss();
	  presenter.startMainActivity();
   }
}
