/*
 * Settings panel with one toggle backed by bit 0x10000 of the injected device config value. On
 * each resume, loadData sets the switch from that bit. A click on the row saves the config with
 * the bit set opposite to the switch's current state.
 */
package app.devicesettings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.ui.binding2.SwitchBaseBinding;

public class LockKeyFragment extends BaseFragment implements View.OnClickListener {

	public SwitchBaseBinding binding;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_enable_key_to_lock:
				// The new state is the opposite of the switch, so the saved value flips the bit;
				// for example, config 0x00005 with the switch off is saved as 0x10005.
				boolean newState = !binding.toggleSwitch.isChecked();
				int configValue;
				if (config != null) {
					configValue = config.getValue();
				} else {
					// With no config the value starts from 0, but nothing is saved below.
					configValue = 0;
				}
				int setConfig = newState ?
						(configValue | 0x10000) :
						(configValue & ~0x10000);
				if (config != null) {
					config.saveUserData(setConfig);
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (SwitchBaseBinding) DataBindingUtil.inflate(inflater, R.layout.setting_key_lock_fragment, container, false);

		String title = getString(R.string.setting_need_key_to_lock);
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
		binding.layout.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// isAdded keeps the binding untouched while the fragment has no host; the switch is on
		// only when bit 0x10000 is set.
		if (config != null && isAdded()) {
			int configValue = config.getValue();
			boolean isModeEnabled =
					(configValue & 0x10000) == 0x10000;
			binding.toggleSwitch.setChecked(isModeEnabled);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			final DeviceInfo device = arguments.getParcelable("EXTRA_DEVICE");
		} else {
			ToastUtils.showToast(getActivity(), "Error, no device info at SlcSettingFragment.");
			getActivity().finish();
		}
	}
}
