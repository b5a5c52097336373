/*
 * Renames the connected device. The name field is limited to 15 bytes by a watcher and is saved
 * either by the IME Next action or by onClick. saveDeviceName rejects an empty name or one over 15
 * bytes. Otherwise it writes the name to the device's MyKey in Realm and to deviceInfo, returns it
 * under NEW_DEVICE_NAME_KEY with RESULT_OK and finishes. Back presses are ignored, so leaving
 * through a save goes by saveDeviceName.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;

import app.device.control.UserNameHolder;
import app.device.ui.BleDeviceActivity;
import app.ui.ByteLengthLimitWatcher;
import app.ui.binding2.EditBindingBase;
import app.lifecycle.ToastUtils;

import app.util.ByteUtils;
import app.util.LogUtils;

import io.realm.Realm;

/**
 * 更改设备名称
 */

public class UpdateDeviceNameActivity extends BleDeviceActivity {

    public EditBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_device_name);
        String tips = getString(R.string.set_device_name_tips);
        binding.setSettings(new UserNameHolder(binding, tips));

        EditText input = binding.etInput;
        // Limits typing to 15 bytes and shows name_too_long. saveDeviceName checks the same limit
        // again.
        input.addTextChangedListener(new ByteLengthLimitWatcher(input, 15,
                getString(R.string.name_too_long)));

        // The keyboard shows Next, and pressing it saves instead of moving focus.
        binding.etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    saveDeviceName();
                    // Returning true consumes the action. Other actions return false and keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, not only on first launch.
        binding.etInput.requestFocus();
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super is not called, so the Back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {}

    public final String getInputName() {
        return LogUtils.textOf(binding.etInput);
    }

    public void onClick(View view) {
        saveDeviceName();
    }

    public final void saveDeviceName() {
        String newName = getInputName();

        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
            return;
        }

        // The limit counts bytes from stringToBytes. For example, a name that gives 18 bytes is
        // rejected and one that gives 15 passes.
        int nameLength = ByteUtils.stringToBytes(newName).length;
        if (nameLength > 15) {
            ToastUtils.showToast(this, getString(R.string.name_too_long));
            return;
        }

        // The lookup and the update share one write transaction on the default Realm.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MyKey myKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
        myKey.setDeviceName(newName);
        // deviceInfo is updated in memory as well, so the current session shows the new name
        // without reloading.
        deviceInfo.setDeviceName(newName);
        realm.insertOrUpdate(myKey);
        realm.commitTransaction();

        Intent intent = new Intent();
        // Reads the input field again for the result rather than reusing newName.
        intent.putExtra("NEW_DEVICE_NAME_KEY", getInputName());
        setResult(RESULT_OK, intent);

        finish();

        // The event is posted after finish, because finish does not stop the rest of this method.
        LogUtils.postEvent(3, EventBus.getDefault());
    }

}
