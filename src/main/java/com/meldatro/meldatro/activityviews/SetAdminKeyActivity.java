/*
 * Asks for an admin key name and hands it back to the caller as NEW_KEY_NAME_KEY with RESULT_OK;
 * nothing is sent to the device here. The click handler and the keyboard Next action both go
 * through saveKeyName. Back presses are ignored, so the screen closes only on a valid name.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.control.UserNameHolder;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ToastUtils;
import app.ui.ByteLengthLimitWatcher;
import app.ui.binding2.EditBindingBase;

import app.util.ByteUtils;

/**
 * 管理员钥匙取名字
 */
public class SetAdminKeyActivity extends BleDeviceActivity {
    public EditBindingBase binding;

    /**
     * Button entry point; it runs the same check as the keyboard Next action.
     */
    public void onClick(View view) {
        saveKeyName();
    }

    /**
     * The empty body swallows the back key, so only a successful saveKeyName finishes the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The trimmed text must be non-empty and at most 18 bytes as given by ByteUtils.stringToBytes.
     * For example, 18 bytes is accepted and 19 shows key_name_too_long. Only a passing name is
     * returned.
     */
    public final void saveKeyName(){
        String trim = binding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)){
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
        } else if (ByteUtils.stringToBytes(trim).length > 18){
            ToastUtils.showToast(this, getString(R.string.key_name_too_long));
        } else {
            Intent intent = new Intent();
            intent.putExtra("NEW_KEY_NAME_KEY", binding.etInput.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EditBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_set_device_name);
        binding.setSettings(new UserNameHolder(binding, getString(R.string.what_ur_name)));
        binding.ivClear.setBackgroundResource(R.drawable.name_key);
        // The watcher acts while the user types; the length rule that decides the result is the
        // check in saveKeyName.
        binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(binding.etInput));
        binding.etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next submits the name instead of moving focus, and returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitKeyName(SetAdminKeyActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static bridge that lets the anonymous editor listener call saveKeyName.
     */
    public static void submitKeyName(SetAdminKeyActivity setAdminKeyActivity){
        setAdminKeyActivity.saveKeyName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves back to the input each time the screen resumes.
        binding.etInput.requestFocus();
    }
}
