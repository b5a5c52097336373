package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.oitsmesdk.ConnectionInstance;

import app.activity.callbacks.MokeyAddKeyCallback;
import app.ble.command.LockSetupTask;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.AddKeyFlipperBinding;
import net.valroza.listener.ConnectionListener;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

/**
 * 为门锁 (EXTRA_DEVICE) 添加 Mokey 钥匙扣 (EXTRA_MOKEY_DEVICE):
 * 在门锁上创建钥匙, 再把钥匙写入 Mokey
 */
public class MokeyAddKeyActivity extends BleDeviceActivity {
    public AddKeyFlipperBinding binding;
    public DeviceInfo mokeyInfo;
    public ConnectionInstance connection2;
    public ExtendedDeviceRecord keyAddPayload;
    public ShareKeyRecord keyShareInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mokey_add_key);
        binding.setModel(createConfirmDialog(getString(R.string.add_mokey)));
        mokeyInfo = getIntent().getParcelableExtra("EXTRA_MOKEY_DEVICE");
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addKey();
            }
        });
        findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        connection2 = operateClient.connectDevice(mokeyInfo.getDevice(), null, new ConnectionListener() {
            @Override
            public void onConnectFailed() {
                showToastRes(R.string.connect_failed);
            }

            @Override
            public void onCheckFailed() {
                showToastRes(R.string.connect_failed);
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onConnected(ConnectionInstance connection) {
                connection2 = connection;
            }
        });
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return true;
    }

    public final void addKey() {
        String keyName = binding.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(keyName)) {
            showToastRes(R.string.plz_input_name);
            return;
        }
        if (!ensureConnected() || connection2 == null) {
            return;
        }
        showLoadingDialog(getString(R.string.saving_user_data), false);
        new LockSetupTask(this, connection, keyName, false, new MokeyAddKeyCallback(this)).enqueue();
    }

    /** Mokey 写入钥匙完成 */
    public void onMokeyKeyAdded() {
        dismissDialog();
        binding.flipper.showNext();
    }

    @Override
    public void onDestroy() {
        if (mokeyInfo != null) {
            operateClient.disconnect(mokeyInfo.getMac());
        }
        super.onDestroy();
    }
}
