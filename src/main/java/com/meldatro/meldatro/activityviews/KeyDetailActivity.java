package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.device.ui.BluetoothActivity;
import app.ui.binding2.SwitchBinding;

public class KeyDetailActivity extends BluetoothActivity {

    public SwitchBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_key_share_detail);
        binding.setDeviceInfo(createConfirmDialog(getString(R.string.normal_key)));
    }

    public void onUseLogClick(View view) {

    }

    public void onAllowShareClick(View view) {
        binding.switchView.performClick();
    }

}
