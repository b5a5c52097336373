package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.AboutPresenter;
import app.device.ui.BaseActivity;
import app.ui.binding2.DeviceInfoBinding;

/**
 * 关于 Mokey: 名称与版本
 */
public class AboutMokeyActivity extends BaseActivity {
    public DeviceInfoBinding binding;
    public DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_mokey);
        deviceInfo = getIntent().getParcelableExtra("EXTRA_DEVICE");
        binding.setCardViewModel(new AboutPresenter(this,
                createConfirmDialog(getString(R.string.setting_about_device)), deviceInfo));
        ((android.widget.TextView) findViewById(R.id.tv_name)).setText(deviceInfo.getName());
    }
}
