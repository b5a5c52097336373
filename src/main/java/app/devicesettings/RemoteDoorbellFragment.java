/*
 * Settings panel for a feature controlled by bit 0x4000 of the injected device config, with a
 * second row for changing the linked account. Turning the feature on goes through account choice:
 * a user who is not logged in is offered login, and otherwise RemoteDoorbellAccountChooseActivity
 * opens for a result. Only an OK result sets the bit. Turning the feature off saves the config
 * directly. A stored preference decides whether an explanatory alert appears before account
 * choice.
 */
package app.devicesettings;

import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.RemoteDoorbellAccountChooseActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.autoopen.AutoOpenManager;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.ui.binding2.SwitchRowBinding;

import app.util.Preferences;
import app.util.ByteUtils;

import dialog.BaseDialog;
import dialog.DialogManager;

public class RemoteDoorbellFragment extends BaseFragment implements View.OnClickListener {

	public SwitchRowBinding binding;
	/**
	 * Read from the EXTRA_DEVICE argument in onCreate and put into the account chooser intent.
	 */
	public DeviceInfo deviceInfo;
	/**
	 * Created in onCreate and used for the alert shown before account choice.
	 */
	public DialogManager loginDialog;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.enable_remote_doorbell_lt:
				// When the switch is on, a click turns the feature off without any dialog.
				if (binding.toggleSwitch.isChecked()) {
					toggleRemoteDoorbell();
				} else {
					// The tips flag defaults to true. Both alert buttons go on to account choice,
					// and the second also stores false so later clicks skip the alert.
					if ((Boolean) Preferences.get(getActivity(), "show_remote_doorbell_tips", true)) {
						loginDialog.showAlert(getString(R.string.tips),
								getString(R.string.setting_remote_doorbell_alert),
								R.string.confirm, R.string.not_remind,
								new BaseDialog.ButtonCallback() {
									@Override
									public void onAction(Dialog dialog) {
										chooseAccountFrom(RemoteDoorbellFragment.this);
									}
								}, new BaseDialog.ButtonCallback() {
									@Override
									public void onAction(Dialog dialog) {
										Preferences.put(getActivity(), "show_remote_doorbell_tips", false);
										chooseAccountFrom(RemoteDoorbellFragment.this);
									}
								});
						return;
					} else {
						chooseAccount();
					}

				}
				break;
			case R.id.change_account_lt:
				chooseAccount();
				break;
		}
	}

	/**
	 * The bit is set opposite to the switch's current state; for example, config 0x0003 with the
	 * switch off is saved as 0x4003. Without a config nothing is saved.
	 */
	public final void toggleRemoteDoorbell() {
		boolean newState = !binding.toggleSwitch.isChecked();
		int configValue = config != null ? config.getValue() : 0;
		int setConfig = newState ? configValue | 0x4000
				: configValue & ~0x4000;
		if (config != null) {
			config.saveUserData(setConfig);
		}
	}

	public final void chooseAccount() {
		// Login is checked against the application context. If the user is not logged in, the
		// confirm alert's positive button launches login and its negative action is null.
		if (!UserInfoTools.isLogin(AutoOpenManager.getAppContext())) {
			new DialogManager(getActivity()).showConfirmAlert(getString(R.string.tips),
					getString(R.string.need_login),
					new LoginDialogCallback(this), null
			);
		} else {
			// The request code 1009 is matched again in onActivityResult.
			startActivityForResult(ByteUtils.createDeviceIntent(getActivity(),
					RemoteDoorbellAccountChooseActivity.class, deviceInfo),
					1009);
		}
	}

	/**
	 * Lets the anonymous alert callbacks reach chooseAccount on this fragment.
	 */
	public static void chooseAccountFrom(RemoteDoorbellFragment fragment) {
		fragment.chooseAccount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (SwitchRowBinding) DataBindingUtil.inflate(inflater, R.layout.setting_remote_doorbell_fragment, container, false);

		String title = getString(R.string.setting_remote_doorbell);
		final SharePanelModel sharePanelModel = new SharePanelModel(title,
				new SharePanelModel.CloseListener() {
					@Override
					public void onClosed() {
						getActivity().onBackPressed();
					}
				});
		binding.setViewModel(sharePanelModel);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		binding.rightRow.setOnClickListener(this);
		binding.leftRow.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// The switch reflects the 0x4000 bit, and the change-account row is visible only while
		// that bit is set.
		if (config != null && isAdded()) {
			boolean isModeEnabled =
					(config.getValue() & 0x4000)
							== 0x4000;
			binding.toggleSwitch.setChecked(isModeEnabled);
			binding.leftRow.setVisibility(isModeEnabled ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the account chooser turns the feature on, and only when it is
		// off, so a repeated result cannot clear the bit.
		if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
			if (!binding.toggleSwitch.isChecked()) {
				toggleRemoteDoorbell();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here so that onClick has it ready for the alert.
		loginDialog = new DialogManager(getActivity());
		Bundle arguments = getArguments();
		if (arguments != null) {
			deviceInfo = arguments.getParcelable("EXTRA_DEVICE");
		} else {
			ToastUtils.showToast(getActivity(), "Error, no device info at SlcSettingFragment.");
			getActivity().finish();
		}
	}
}
