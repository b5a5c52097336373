/*
 * Detail page for one admin function. AdminActivity opens it with a "bundle" extra holding
 * eventType 1, 2 or 3 and a title. onCreate fills the description, tip and button texts for that
 * type. Pull-to-refresh queries the server's command state for the type and hands the reply to
 * AdminOperateQueryCallback. Tapping the switch row flips the switch at once and posts a
 * sendCommand whose eventType comes from the state before the tap; AdminOperateSwitchCallback
 * handles the reply.
 */
package com.meldatro.meldatro.activityviews;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.callbacks.AdminOperateQueryCallback;
import app.activity.callbacks.AdminOperateSwitchCallback;
import app.ui.binding2.AbstractPwdSettingBinding;
import app.device.ui.BleDeviceActivity;
import app.util.ByteUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 恢复出厂设置、冻结设备、禁止修改密码 功能详情
 */
public class AdminOperateActivity extends BleDeviceActivity {
    public AbstractPwdSettingBinding binding;
    /**
     * Holds 1, 2 or 3 as passed by AdminActivity; any other value leaves the three texts empty and
     * makes the switch send eventType 0.
     */
    public int eventType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_admin_operate);
        // The "bundle" extra is required; getBundleExtra returns null without it, and the next
        // line would then throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        eventType = bundle.getInt("eventType");
        String title = bundle.getString("title");
        binding.setViewModel(createConfirmDialog(title));
        if(eventType==1){
            // The change-password row is shown only for type 1.
            binding.changePwdLayout.setVisibility(View.VISIBLE);
        }
        initRefreshLayout(R.id.swipe_refresh_layout, true);

        String descriptionValue = "";
        String title2 = "";
        String btnText2 = "";
        // An unmatched type leaves all three strings as "".
        switch (eventType){
            case 1:
                descriptionValue = getString(R.string.describe_forbidden_pwd);
                title2 = getString(R.string.tips_forbidden_pwd);
                btnText2 = getString(R.string.forbidden_change_pwd);
                break;
            case 2:
                descriptionValue = getString(R.string.describe_freeze_device);
                title2 = getString(R.string.tips_freeze_device);
                btnText2 = getString(R.string.disable_device);
                break;
            case 3:
                descriptionValue = getString(R.string.describe_forbidden_reset);
                title2 = getString(R.string.tips_forbidden_reset);
                btnText2 = getString(R.string.disable_reset);
                break;
        }
        binding.describeText.setText(descriptionValue);
        binding.tipsText.setText(title2);
        binding.functionText.setText(btnText2);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", deviceInfo.getMac());
        // Unlike AdminActivity.loadCommands, this query adds "type" so the request is tied to this
        // page's function.
        params.put("type", eventType);
        params.put("userId", UserInfoTools.getUserId(this));

        RetrofitHelper.getApiService()
                      .queryCommand(params)
                      .compose(bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new AdminOperateQueryCallback(this));
    }

    /**
     * Exposes the base class's refreshLayout to code that holds only a reference to this activity.
     */
    public static SmartRefreshLayout getRefreshLayout(AdminOperateActivity activity) {
        return activity.refreshLayout;
    }

    @Override
    public boolean isAutoConnectEnabled() {
        // Always false, so this page works only through the server's sendCommand and queryCommand.
        return false;
    }

    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
            case R.id.ll_switch:// 禁用 开关
                Logger.log("开关："+binding.switchOperate.isChecked());
                // Captured before the flip, so eventType follows the old state: for example type 3
                // with the switch on gives 55, and off gives 56.
                boolean isChecked = binding.switchOperate.isChecked();
                // The switch is flipped locally before the server has answered.
                binding.switchOperate.setChecked(!binding.switchOperate.isChecked());
                int eventType = 0;
                // Qualified with AdminOperateActivity.this because the local eventType shadows the
                // field; an unknown type leaves 0.
                switch (AdminOperateActivity.this.eventType){
                    case 1:
                        eventType = isChecked ? 51 : 50;
                        break;
                    case 2:
                        eventType = isChecked ? 54 : 53;
                        break;
                    case 3:
                        eventType = isChecked ? 55 : 56;
                        break;
                }
                // These are the same four keys that AdminActivity.buildCommandParams produces.
                Map<String, Object> params = new HashMap<>();
                params.put("deviceMac", deviceInfo.getMac());
                params.put("deviceType", deviceInfo.getDeviceType());
                params.put("eventType", eventType);
                params.put("userId", UserInfoTools.getUserId(this));
                RetrofitHelper.getApiService()
                              .sendCommand(params)
                              .compose(ByteUtils.loadingTransformer(this))
                              .compose(bindToLifecycle())
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new AdminOperateSwitchCallback(this));
                break;
            case R.id.ll_change_pwd: // 修改密码 处理
                Intent intent = ByteUtils.createDeviceIntent(this,ChangeDevicePwdActivity.class,deviceInfo);
                startActivity(intent);
                break;
        }
    }
}
