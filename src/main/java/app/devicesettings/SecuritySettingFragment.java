/*
 * Security settings screen for one device, where each option is a bit in an integer read from and
 * written back through config. loadData sets four switches from bits 0x20, 0x40, 0x400 and 0x200,
 * then shows or hides rows by device type, connection mode and locale. onClick flips one bit by
 * reading the current value with getFlags and saving it with setFlags. The device comes from the
 * "EXTRA_DEVICE" argument in onCreate, and missing arguments finish the host activity.
 */
package app.devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.MonitorNotificationManageActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import android.databinding.DataBindingUtil;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.ui.binding2.SettingsBindingBase;
import app.util.ByteUtils;
import dialog.DialogManager;
import net.valroza.packet.ConnectionMode;

import java.util.Locale;

/**
 * 安全设置
 */
public class SecuritySettingFragment extends BaseFragment implements View.OnClickListener {
    public SettingsBindingBase binding;

    public DeviceInfo deviceInfo;

    public DialogManager dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because the monitor-notification row needs it to show the Wi-Fi binding
        // prompt.
        dialogHelper = new DialogManager(getActivity());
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
        binding = DataBindingUtil.inflate(inflater, R.layout.setting_security_fragment, container, false);

        String title = getString(R.string.setting_title_security);
        // The title panel's close action behaves like pressing back.
        SharePanelModel panelModel = new SharePanelModel(title, new SharePanelModel.CloseListener() {
            @Override
            public void onClosed() {
                getActivity().onBackPressed();
            }
        });
        binding.setViewModel(panelModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();

        // Listeners are attached on each resume, after loadData has set the switches from the
        // stored flags.
        binding.itemFive.setOnClickListener(this);
        binding.itemRoot.setOnClickListener(this);
        binding.itemThree.setOnClickListener(this);
        binding.itemNine.setOnClickListener(this);
        binding.itemSix.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Switches are set only when config exists and the fragment is attached; the device-type
        // and language rules below run either way.
        if (config != null && isAdded()) {
            int flags = config.getValue();
            // Example: flags 0x260 (0x200|0x40|0x20) checks switchThree, switchOne and switchFour,
            // leaves switchTwo unchecked and hides itemNine.
            boolean enabled = (flags & 0x20) == 0x20;
            binding.switchThree.setChecked(enabled);

            enabled = (flags & 0x40) == 0x40;
            binding.switchOne.setChecked(enabled);

            enabled = (flags & 0x400) == 0x400;
            binding.switchTwo.setChecked(enabled);
            if (enabled) {
                binding.itemNine.setVisibility(View.VISIBLE);
            } else {
                binding.itemNine.setVisibility(View.GONE);
            }

            enabled = (flags & 0x200) == 0x200;
            binding.switchFour.setChecked(enabled);
        }

        // Type 7 hides five rows, changes the label and shows two others; this runs after the
        // 0x400 check, so itemNine stays hidden for that type whatever the flag.
        if (deviceInfo.getDeviceType() == 7) {
            binding.itemRoot.setVisibility(View.GONE);
            binding.itemTwo.setVisibility(View.GONE);
            binding.itemThree.setVisibility(View.GONE);
            binding.itemNine.setVisibility(View.GONE);
            binding.itemFour.setVisibility(View.GONE);
            binding.tvLabel.setText(R.string.setting_holdon_n1_tips);
            binding.itemSeven.setVisibility(View.VISIBLE);
            binding.itemEight.setVisibility(View.VISIBLE);
        }

        //只有中文的情况下，才显示该设置选项
        String language = Locale.getDefault().getLanguage();
        if (deviceInfo.isSmartLock()) {
            // itemSix is only ever made visible here and never hidden, so in every other case its
            // visibility comes from the layout.
            if (deviceInfo.getCommunicationMode() == ConnectionMode.MODE_WIFI && "zh".equals(language)) {
                binding.itemSix.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each switch case takes the opposite of the switch's displayed state and sets or clears
        // the matching bit in the stored value.
        boolean nextState;
        String message;
        switch (v.getId()) {
            case R.id.antilock_lt://防撬开关
                // Example: with switchOne checked, nextState is false and bit 0x40 is cleared, so
                // a stored 0x460 becomes 0x420.
                nextState = !binding.switchOne.isChecked();
                message = "保险栓将要切换的开关状态：" + nextState;
                if (nextState) {
                    setFlags(getFlags() | 0x40);
                } else {
                    setFlags(getFlags() & ~0x40);
                }
                break;
            case R.id.holdopen_lt://维持开门状态
                nextState = !binding.switchThree.isChecked();
                message = "通道门将要切换的开关状态：" + nextState;
                if (nextState) {
                    setFlags(getFlags() | 0x20);
                } else {
                    setFlags(getFlags() & ~0x20);
                }
                break;
            case R.id.behavior_detect_lt://人体感应报警
                nextState = !binding.switchTwo.isChecked();
                message = "场景检测将要切换的开关状态：" + nextState;
                if (nextState == true) {
                    setFlags(getFlags() | 0x400);
                } else {
                    setFlags(getFlags() & ~0x400);
                }
                break;

            case R.id.unclosed_detect_lt://未关门检测
                nextState = !binding.switchFour.isChecked();
                message = "未关门将要切换的开关状态：" + nextState;
                if (nextState) {
                    setFlags(getFlags() | 0x200);
                } else {
                    setFlags(getFlags() & ~0x200);
                }
                break;
            case R.id.monitor_notification_lt://监听超限通知限制
                //wifi绑定成功后才可以去该设置界面
                if (config.isEnabled()) {
                    Intent intent = ByteUtils.createDeviceIntent(getActivity(), MonitorNotificationManageActivity.class, deviceInfo);
                    startActivity(intent);
                } else {
                    dialogHelper.showConfirmAlert(getString(R.string.tips),
                            getString(R.string.show_wifi_setup_tips),
                            new WifiBindConfirmListener(this),
                            new CancelDialogListener(this));
                }
                break;
        }
    }

    /**
     * Saves the whole flag value at once; without config the change is dropped.
     */
    public final void setFlags(int flags) {
        if (config != null) {
            config.saveUserData(flags);
        }
    }

    /**
     * Returns 0 without config, so a toggle would then compute its new value from 0.
     */
    public final int getFlags() {
        if (config != null) {
            return config.getValue();
        } else {
            return 0;
        }
    }
}
