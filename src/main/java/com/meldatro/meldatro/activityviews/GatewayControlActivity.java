package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;

import app.device.control.IrcInitNavigator;
import app.device.ui.BaseActivity;
import app.ui.binding2.ProfileFragmentBinding;

/**
 * 网关控制: 入口到红外遥控初始化
 */
public class GatewayControlActivity extends BaseActivity {
    public ProfileFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gateway_control);
        binding.setPresenter(new IrcInitNavigator(this));
    }
}
