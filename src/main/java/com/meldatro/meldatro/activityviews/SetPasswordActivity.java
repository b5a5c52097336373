/*
 * Hosts password setting for a BLE device. The intent flags and password type are passed, with the
 * tips view, to PasswordSetPresenter, which becomes the layout model. The presenter gets the
 * connection every time one is established, auto-connect is enabled, and the presenter is told to
 * hide before the activity is destroyed.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;

import app.device.control.PasswordInputBase;
import app.device.control.PasswordSetPresenter;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ParentPasswordBindingBase;
import app.ui.binding2.PasswordTipsBinding;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BleDeviceActivity{

    public ParentPasswordBindingBase binding;
    /**
     * Null until PasswordSetPresenter is built in onCreate.
     */
    public PasswordInputBase passwordController = null;
    public PasswordTipsBinding passwordView;
    public boolean isChangeType;

    @Override
    public void onConnected() {
        super.onConnected();
        // The presenter gets the current connection every time the device connects, including
        // reconnects.
        passwordController.setConnection(connection);
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "setPassword" extra goes to isChangeType and "PS_CHANGE_TYPE" to isChangePwdType.
        // When missing they default to false, and "KEY_PWD_TYPE" defaults to 0. The presenter
        // takes isChangePwdType before isChangeType.
        isChangeType = intent.getBooleanExtra("setPassword", false);
        boolean isChangePwdType = intent.getBooleanExtra("PS_CHANGE_TYPE", false);
        int pwdType = intent.getIntExtra("KEY_PWD_TYPE", 0);
        binding = (ParentPasswordBindingBase) DataBindingUtil.setContentView(this, R.layout.password_input_layout);
        passwordView = binding.passwordTips;
        try {
            passwordController = new PasswordSetPresenter(this, passwordView, isChangePwdType, isChangeType, pwdType);
            binding.setModel(passwordController);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is hidden before super.onDestroy, while the activity is still intact.
        passwordController.onHide();
        super.onDestroy();
    }
}
