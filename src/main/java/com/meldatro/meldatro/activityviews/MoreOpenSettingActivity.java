/*
 * Settings screen for the ways a lock opens: hold-open, auto-open and a fingerprint slot. Each
 * resume reloads the stored MyKey for the device MAC and shows a non-cancelable loading dialog.
 * When a connection is already up it queries the lock status through LockStatusTask with a
 * MoreOpenSettingListener, and onConnected runs the same query once a connection comes up later.
 * Clicks on the three rows are dispatched by view id.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;

import dialog.BaseDialog;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.SwitchSettingsBaseBinding;
import app.activity.callbacks.MoreOpenSettingDialogCallback;
import app.activity.callbacks.MoreOpenSettingDialogNoopCallback;
import app.activity.callbacks.MoreOpenSettingListener;
import app.device.control.SharePanelModel;
import app.ble.command.LockStatusTask;
import app.util.ByteUtils;

/**
 * 提供开门方式相关设置
 * 常开相关
 */
public class MoreOpenSettingActivity extends BleDeviceActivity implements View.OnClickListener {
    public SwitchSettingsBaseBinding binding;
    /**
     * Stored key for this device's MAC, looked up again on each resume.
     */
    public MyKey key;
    /**
     * Fingerprint mask checked by the fingerprint row; while it stays 0, that row goes straight to
     * the add screen.
     */
    public short fingerMask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_open_setting);
        SharePanelModel viewModel = createConfirmDialog(getString(R.string.more_open_setting_title));
        binding.setViewModel(viewModel);
        // The hold-open switch starts disabled, and while it is disabled a tap on its row only
        // shows a tip.
        binding.holdOpenSwitch.setEnabled(false);
        // The auto-open row is shown only for device type 3.
        if(deviceInfo.getDeviceType()==3){
            binding.autoOpenLayout.setVisibility(View.VISIBLE);
        }
        binding.holdOpenLayout.setOnClickListener(this);
        binding.autoOpenLayout.setOnClickListener(this);
        binding.fingerprintLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        key = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
        dialogHelper.showUnCancelableLoading(getString(R.string.loading_data));
        // The query is sent here only when the connection exists and reports status 2; otherwise
        // onConnected sends it.
        if (connection != null && connection.getConnectStatus() == 2) {
            new LockStatusTask(this, this.connection, new MoreOpenSettingListener(this)).enqueue();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
        new LockStatusTask(this, connection, new MoreOpenSettingListener(this)).enqueue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holdopen_lt:
                if (binding.holdOpenSwitch.isEnabled()) {
                    binding.holdOpenSwitch.setChecked(!binding.holdOpenSwitch.isChecked());
                } else {
                    dialogHelper.showSimpleAlert(getString(R.string.tips), getString(R.string.hold_open_disable_tips), new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {

                        }
                    });
                }
                break;
            case R.id.auto_open_lt:
                startActivity(ByteUtils.createDeviceIntent(MoreOpenSettingActivity.this, AutoOpenSettingActivity.class, deviceInfo));
                break;
            case R.id.fingerprint_lt:
                // With bit 0 set, the user must confirm replacing first, and confirm and cancel
                // each go to their own callback; otherwise the add screen opens at once. Example:
                // mask 3 has bit 0 set, while mask 2 does not.
                if ((fingerMask & 1) == 1) {
                    dialogHelper.showConfirmAlert(getString(R.string.tips),
                            getString(R.string.more_open_setting_replace_fingerprint), new MoreOpenSettingDialogCallback(this),
                            new MoreOpenSettingDialogNoopCallback(this));
                } else {
                    openAddFingerKey();
                }
                break;
        }
    }

    /**
     * Opens the add-fingerprint screen in add-by-key mode, passing the device MAC as the temp key
     * cloud id along with the current mask.
     */
    public final void openAddFingerKey() {
        Intent intent = ByteUtils.createDeviceIntent(this, AddMolockFingerKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRA_ADD_BY_KEY", true);
        intent.putExtra("EXTRA_TEMP_KEY_CLOUD_ID", deviceInfo.getMac());
        intent.putExtra("EXTRA_FINGER_INFO_CODE", fingerMask);
        startActivity(intent);
    }
}
