package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;

import app.device.control.SetupStepController;
import app.device.ui.BaseActivity;
import app.ui.binding2.PagerButtonsBinding;

/**
 * 红外遥控初始化向导
 */
public class IRCInitActivity extends BaseActivity {
    public PagerButtonsBinding binding;
    public SetupStepController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ircinit);
        controller = new SetupStepController(this, binding);
        binding.setModel(controller);
    }
}
