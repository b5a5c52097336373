/*
 * Renames the connected device. validateAndSave checks the name, then queues a DeviceNameSession
 * on the current BLE connection, giving SetDeviceNameListener this activity. returnResult hands
 * the trimmed field text back as NEW_DEVICE_NAME_KEY with RESULT_OK and closes the screen. The
 * button and the keyboard Next action share validateAndSave, and back presses are ignored.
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

import app.activity.callbacks.SetDeviceNameListener;
import app.ble.command.DeviceNameSession;
import app.device.control.UserNameHolder;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ToastUtils;
import app.ui.ByteLengthLimitWatcher;
import app.ui.binding2.EditBindingBase;

import app.util.LogUtils;

import app.util.ByteUtils;

/**
 * 设置设备名称
 * 注意：不超出15个字节
 */
public class SetDeviceNameActivity extends BleDeviceActivity {
    public EditBindingBase binding;

    public void onClick(View view) {
        validateAndSave();
    }

    /**
     * Swallows the back key, so the screen is left only through returnResult.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Rejects empty names and names over 15 bytes as measured by ByteUtils.stringToBytes. For
     * example, 15 bytes passes and 16 shows name_too_long. Only a passing name starts the device
     * write.
     */
    public final void validateAndSave(){
        String trim = readInputName();
        if (TextUtils.isEmpty(trim)){
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
        } else if (ByteUtils.stringToBytes(trim).length > 15){
            ToastUtils.showToast(this, getString(R.string.name_too_long));
        } else {
            // Uses the connection inherited from BleDeviceActivity. The name is only queued here;
            // the result goes to SetDeviceNameListener.
            DeviceNameSession deviceNameSession = new DeviceNameSession(this, connection, trim, new SetDeviceNameListener(this));
            deviceNameSession.enqueue();
        }
    }

    /**
     * Reads and trims the field again when returning, rather than reusing the value that was
     * validated.
     */
    public final void returnResult(){
        Intent intent = new Intent();
        intent.putExtra("NEW_DEVICE_NAME_KEY", binding.etInput.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Static bridge for outside callbacks that need returnResult.
     */
    public static void returnResultFrom(SetDeviceNameActivity setDeviceNameActivity){
        setDeviceNameActivity.returnResult();
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EditBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_set_device_name);
        String tips = getString(R.string.set_device_name_tips);
        binding.setSettings(new UserNameHolder(binding, tips));
        // The watcher gets the same 15-byte limit and message as the check in validateAndSave.
        binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(binding.etInput, 15, getString(R.string.name_too_long)));
        binding.etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next submits the name instead of moving focus; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitDeviceName(SetDeviceNameActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    public final String readInputName(){
        return LogUtils.textOf(binding.etInput);
    }

    /**
     * Static bridge used by the anonymous editor listener.
     */
    public static void submitDeviceName(SetDeviceNameActivity setDeviceNameActivity){
        setDeviceNameActivity.validateAndSave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etInput.requestFocus();
    }
}
