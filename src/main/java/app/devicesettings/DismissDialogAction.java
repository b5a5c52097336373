/*
 * Dialog button action that only dismisses the dialog; the fragment passed in is not kept.
 */
package app.devicesettings;

import android.app.Dialog;

import dialog.BaseDialog;

public class DismissDialogAction implements BaseDialog.ButtonCallback {

	public DismissDialogAction(SlcSettingFragment slcSettingFragment) {

	}

	@Override
	public void onAction(Dialog dialog) {
		dialog.dismiss();
	}
}
