/*
 * Dialog button callback that finishes the control activity held by the popup listener; the
 * success alert of a reset uses it to close the screen.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;

public class FinishDialogListener implements BaseDialog.ButtonCallback {
    public final MokeyPopupClickListener parentScreen;

    public FinishDialogListener(MokeyPopupClickListener clickListener) {
        this.parentScreen = clickListener;
    }

    @Override
    public void onAction(Dialog dialog) {
        parentScreen.activity.finish();
    }
}
