/*
 * Dialog button action that opens LoginActivity from the remote doorbell fragment's activity;
 * chooseAccount uses it when the user is not logged in.
 */
package app.devicesettings;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.LoginActivity;

import app.device.ui.BaseActivity;
import dialog.BaseDialog;

public class LoginDialogCallback implements BaseDialog.ButtonCallback {
	public final RemoteDoorbellFragment fragment;

	public LoginDialogCallback(RemoteDoorbellFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(Dialog dialog) {
		BaseActivity.launch(fragment.getActivity(), LoginActivity.class);
	}
}
