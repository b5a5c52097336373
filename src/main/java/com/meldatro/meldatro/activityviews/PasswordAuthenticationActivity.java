/*
 * Hosts a password-entry presenter for a BLE device: onCreate builds PasswordInputPresenter around
 * the password_input_layout binding, onConnected hands it the live connection, and onDestroy tells
 * it to hide before the activity is torn down.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;

import com.meldatro.net.R;

import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ParentPasswordBindingBase;
import app.ui.binding2.PasswordTipsBinding;
import app.device.control.PasswordInputBase;
import app.device.control.PasswordInputPresenter;

public class PasswordAuthenticationActivity extends BleDeviceActivity {
    public PasswordInputBase authenticator = null;
    public ParentPasswordBindingBase binding;
    public PasswordTipsBinding      passwordLayout;

    public boolean needPasswordAuth() {
        return false;
    }

    @Override
    public void onConnected() {
        super.onConnected();

        authenticator.setConnection(connection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String toDeviceCtrl = getIntent().getStringExtra("TO_DEV_CTRL");
        // Admin mode is chosen only when TO_DEV_CTRL is exactly "admin_to_dev_ctrl"; a missing
        // extra is null, which equals() treats as false.
        boolean forAdmin = "admin_to_dev_ctrl".equals(toDeviceCtrl);

        binding = DataBindingUtil.setContentView(this, R.layout.password_input_layout);
        passwordLayout = binding.passwordTips;

        // Any exception from building or binding the presenter is printed and swallowed, so
        // onCreate still finishes.
        try {
            authenticator = new PasswordInputPresenter(this, forAdmin, passwordLayout, deviceInfo);
            binding.setModel(authenticator);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // onHide runs before super.onDestroy, so the presenter is told while the activity is still
        // intact.
        authenticator.onHide();
        super.onDestroy();
    }
}
