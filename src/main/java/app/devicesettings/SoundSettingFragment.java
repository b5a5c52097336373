/*
 * Doorbell and door-sound settings screen, with each option stored as a bit in the integer held by
 * config. loadData checks switchSecond from bit 1 and switchFirst from bit 0x10. onClick inverts
 * the displayed switch state and sets or clears that bit through getFlags and setFlags. The device
 * comes from "EXTRA_DEVICE" in onCreate, and the doorbell row is hidden for devices that are not
 * smart locks.
 */
package app.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import android.databinding.DataBindingUtil;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.ui.binding2.SwitchListBinding;

/**
 * 门铃，声音设置
 */
public class SoundSettingFragment extends BaseFragment implements View.OnClickListener {
    public SwitchListBinding binding;
    public DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            deviceInfo = args.getParcelable("EXTRA_DEVICE");
        } else {
            ToastUtils.showToast(getActivity(), "Error, no device info at SlcSettingFragment.");
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.setting_sound_fragment, container, false);

        String title = getString(R.string.setting_sound_title);
        SharePanelModel panelModel =
                new SharePanelModel(title, new SharePanelModel.CloseListener() {
                    @Override
                    public void onClosed() {
                        getActivity().onBackPressed();
                    }
                });
        binding.setModel(panelModel);
        // The row is hidden only when deviceInfo is present and not a smart lock; a null
        // deviceInfo leaves it shown.
        if (null != deviceInfo && !deviceInfo.isSmartLock()) {
            binding.layoutFirst.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        // Listeners are attached after loadData on every resume.
        binding.layoutFirst.setOnClickListener(this);
        binding.layoutSecond.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Without config, or when the fragment is detached, both switches keep their current
        // state.
        if (config == null || !isAdded()) {
            return;
        }

        int flags = config.getValue();
        // Example: flags 0x11 checks both switches, while 0x10 checks only switchFirst.
        boolean enabled = (flags & 1) == 1;
        binding.switchSecond.setChecked(enabled);

        enabled = (flags & 0x10) == 0x10;
        binding.switchFirst.setChecked(enabled);
    }

    @Override
    public void onClick(View v) {
        boolean nextState = true;
        String message;
        switch (v.getId()) {
            case R.id.doorbell_lt:
                // The doorbell row toggles bit 0x10; when it is unchecked and the stored value is
                // 0x01, the value saved is 0x11.
                nextState = !binding.switchFirst.isChecked();
                message = "门铃将要切换的开关状态：" + nextState;
                if (nextState) {
                    setFlags(getFlags() | 0x10);
                } else {
                    setFlags(getFlags() & ~0x10);
                }
                break;
            case R.id.effect_lt://开关门声音
                // The door-sound row toggles bit 1; when it is checked and the stored value is
                // 0x11, the value saved is 0x10.
                nextState = !binding.switchSecond.isChecked();
                message = "门铃将要切换的开关状态：" + nextState;
                if (nextState) {
                    setFlags(getFlags() | 1);
                } else {
                    setFlags(getFlags() & ~1);
                }
                break;
        }
    }

    /**
     * Without config the new value is dropped, matching getFlags, which then returns 0.
     */
    public final void setFlags(int flags) {
        if (config != null) {
            config.saveUserData(flags);
        }
    }

    public final int getFlags() {
        if (config != null) {
            return config.getValue();
        } else {
            return 0;
        }
    }
}
