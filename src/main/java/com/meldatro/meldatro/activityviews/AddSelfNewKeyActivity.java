/*
 * Lets the user name their own new key on a connected lock. onBtnClick validates the name and
 * queues a CommandResultTask reporting to AddSelfNewKeyCallback. startSelfKeyAdd queues a
 * LockSetupTask with that name, reporting to AddSelfNewKeyCreateCallback.
 */
package com.meldatro.meldatro.activityviews;

import app.util.ByteUtils;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;

import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.AddSelfNewKeyCallback;
import app.activity.callbacks.AddSelfNewKeyCreateCallback;
import app.ui.binding2.InputBindingBase;
import app.lifecycle.ToastUtils;
import app.ui.ByteLengthLimitWatcher;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.ble.command.CommandResultTask;
import app.ble.command.LockSetupTask;

public class AddSelfNewKeyActivity extends BleDeviceActivity {

    public InputBindingBase binding;
    public String keyName;
    public ExtendedDeviceRecord phoneKeyData;
    public short keyFlags = 0;
    public ShareKeyRecord shareKeyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (InputBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_add_get_key);
        this.binding.setUser(createConfirmDialog(getString(R.string.add_key)));
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input is set up on each resume: a byte-length limit, plain text input, the naming
        // prompt and a Finish button label.
        this.binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(binding.etInput));
        this.binding.etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        this.binding.tvError.setText(R.string.plz_give_name);
        this.binding.btnSubmit.setText(R.string.finish);
        binding.etInput.requestFocus();
    }

    public void onBtnClick(View view) {
        keyName = this.binding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyName)) {
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
        } else if (ByteUtils.stringToBytes(keyName).length > 18) {
            ToastUtils.showToast(this, getString(R.string.key_name_too_long));
        } else {
            // Without a connection nothing happens; otherwise the saving dialog is shown before
            // the task is queued.
            if (ensureConnected()) {
                showLoadingDialog(getString(R.string.saving_user_data), false);
                new CommandResultTask(this, connection, new AddSelfNewKeyCallback(this)).enqueue();
            }
        }
    }

    public static void startSelfKeyAdd(AddSelfNewKeyActivity activity) {
        if (activity.ensureConnected()) {
            // An empty or null keyName falls back to "Admin".
            String name = TextUtils.isEmpty(activity.keyName) ? "Admin" : activity.keyName;
            new LockSetupTask(activity, activity.connection, name,
                    false, new AddSelfNewKeyCreateCallback(activity)).enqueue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
