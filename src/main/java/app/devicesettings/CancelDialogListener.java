/*
 * Dialog button callback whose action does nothing; the fragment passed to the constructor is
 * neither stored nor used.
 */
package app.devicesettings;

import android.app.Dialog;

import dialog.BaseDialog;

public class CancelDialogListener implements BaseDialog.ButtonCallback {
    public CancelDialogListener(SecuritySettingFragment fragment) {
    }

    @Override
    public void onAction(Dialog dialog) {

    }
}
