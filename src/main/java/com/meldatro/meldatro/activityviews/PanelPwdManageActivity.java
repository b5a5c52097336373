/*
 * Manages the lock's monitor password from a settings screen. Once the BLE link is up, it queues a
 * read of the monitor password and passes this activity to that command's callback. The switch and
 * the change-password row are set through applyMonitorState: either through the static
 * setMonitorState hook, or after SetPasswordActivity returns RESULT_OK. Tapping the panel-password
 * row opens PasswordPanelSettingActivity. Tapping the monitor row deletes the password when the
 * switch is on, or opens the set-password screen when it is off.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.ble.command.PasswordCommand;
import app.ble.command.PasswordTask;
import app.lock.command.LockCommand;
import app.lock.command.PasswordType;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ThreeRowSwitchBinding;
import app.activity.callbacks.PanelPwdManageCallback;
import app.activity.callbacks.PanelPwdManageCallback2;
import app.device.control.SharePanelModel;
import app.util.ByteUtils;

public class PanelPwdManageActivity extends BleDeviceActivity implements View.OnClickListener {

    private static final int REQUEST_PASSWORD_SETUP = 2000;
    public ThreeRowSwitchBinding binding;

    /**
     * Runs once the connection is usable, so the read is queued only when it can be sent; the
     * reply goes to PanelPwdManageCallback, which holds this activity.
     */
    @Override
    public void onConnected() {
        super.onConnected();

        // 获取监视密码
        PasswordCommand panelPwdCmd = new PasswordCommand(this, connection, PasswordType.MonitorPWD, new PanelPwdManageCallback(this));

        panelPwdCmd.enqueue();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.panel_password_lt:
                Intent passwordManageInent = ByteUtils.createDeviceIntent(this, PasswordPanelSettingActivity.class, deviceInfo);
                this.startActivity(passwordManageInent);
                break;
            // There is no break when the switch is off: control falls through into the
            // change_password_monitor_lt case, so an unset monitor password is created on the same
            // screen used to change it.
            case R.id.password_monitor_lt:
                // 点击打开或关闭监视密码, 如果密码是打开的则删除
                if(binding.monitorSwitch.isChecked()) {
                    // Id 0 and a null payload are sent with LockCommand.Delete; the return stops
                    // the fall-through, so the set-password screen is not opened after a delete.
                    PasswordTask deletePasswordTask = new PasswordTask(this, connection, (short)0, PasswordType.MonitorPWD, LockCommand.Delete, null, new PanelPwdManageCallback2(this));
                    deletePasswordTask.enqueue();
                    return;
                }
            case R.id.change_password_monitor_lt:
                openChangePassword();
                break;
        }
    }

    /**
     * Listeners are attached on every resume; binding already exists by then because Android calls
     * onCreate before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.passwordMonitorLayout.setOnClickListener(PanelPwdManageActivity.this);
        binding.changePasswordLayout.setOnClickListener(PanelPwdManageActivity.this);
        binding.panelPasswordLayout.setOnClickListener(PanelPwdManageActivity.this);
    }

    /**
     * Static forwarder to applyMonitorState for code that holds only a reference to the activity.
     */
    public static void setMonitorState(PanelPwdManageActivity activity, boolean enabled) {
        activity.applyMonitorState(enabled);
    }

    /**
     * Opens SetPasswordActivity in change mode with password type 4; the result comes back under
     * REQUEST_PASSWORD_SETUP (2000).
     */
    public final void openChangePassword() {
        Intent changePwdIntent = ByteUtils.createDeviceIntent(this, SetPasswordActivity.class, deviceInfo);

        changePwdIntent.putExtra("PS_CHANGE_TYPE", true);
        changePwdIntent.putExtra("KEY_PWD_TYPE", 4);

        startActivityForResult(changePwdIntent, REQUEST_PASSWORD_SETUP);
    }

    /**
     * The change-password row is shown only while the monitor password is on; false hides it with
     * GONE, so it takes no layout space.
     */
    public final void applyMonitorState(boolean enabled) {
        binding.monitorSwitch.setChecked(enabled);
        binding.changePasswordLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request started in openChangePassword turns the switch on; a
        // cancel or any other request code leaves the views as they are.
        if(requestCode == REQUEST_PASSWORD_SETUP)
        {
            if(resultCode == RESULT_OK)
            {
                applyMonitorState(true);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_panel_pwd_manage);

        // The panel model carries the screen title and a close handler that acts like the back
        // button.
        SharePanelModel panelModel = new SharePanelModel(getString(R.string.setting_password_panel), new SharePanelModel.CloseListener() {
            @Override
            public void onClosed() {
                PanelPwdManageActivity.this.onBackPressed();
            }
        });

        binding.setModel(panelModel);
    }
}
