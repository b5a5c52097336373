package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.oitsmesdk.OperateClient;
import com.meldatro.oitsmesdk.model.device.Device;

import app.core.main.adapter.DeviceListAdapter;
import app.device.ui.BaseActivity;
import app.ui.binding2.DevicesBinding;
import net.valroza.listener.DeviceCallback;

/**
 * 扫描附近的 Mokey 钥匙扣, 点击后为目标门锁添加 Mokey 钥匙
 */
public class MokeyScanActivity extends BaseActivity {
    public static final int MOKEY_DEVICE_TYPE = 4;
    public DevicesBinding binding;
    public DeviceListAdapter adapter;
    public DeviceInfo targetDevice;
    public OperateClient client;
    public boolean waitingResult;

    public DeviceCallback scanCallback = new DeviceCallback() {
        @Override
        public void onDeviceChanged(Device device) {
            adapter.add(new DeviceInfo(device));
        }

        @Override
        public void onUpdate() {
        }
    };

    public DeviceInfo getTargetDevice() {
        return targetDevice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mokey_scan);
        binding.setModel(createConfirmDialog(getString(R.string.add_mokey)));
        targetDevice = getIntent().getParcelableExtra("EXTRA_DEVICE");
        client = OperateClient.getInstance(this);
        adapter = new DeviceListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingResult) {
            waitingResult = false;
            return;
        }
        startScan();
    }

    public final void startScan() {
        if (!client.isBluetoothOpened()) {
            waitingResult = true;
            client.openBluetooth(this, 1001);
            return;
        }
        adapter.clear();
        client.startScan(4500, MOKEY_DEVICE_TYPE, scanCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        client.stopScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            startScan();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
