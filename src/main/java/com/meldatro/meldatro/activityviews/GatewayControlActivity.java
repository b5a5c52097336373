package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.GWInfo;
import com.meldatro.meldatro.module.response.IrcInfoResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.control.IrcInitNavigator;
import app.device.ui.BaseActivity;
import app.ui.binding2.ProfileFragmentBinding;
import net.gardanex.ApiCallback;

import java.util.HashMap;
import java.util.Map;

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
        // the id of the remote that joined the gateway, and the gateway's Wi-Fi, address and id, go on with the intent
        // to the naming and IR learning screens (SetIrcNameActivity, IrcButtonDebugActivity)
        Map<String, Object> params = new HashMap<>();
        params.put("gwIeee", getIntent().getStringExtra("extras_gateway_id"));
        RetrofitHelper.getApiService().ircInfos(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        GWInfo gateway = ((IrcInfoResponse) result).getGwInfoCache();
                        getIntent().putExtra("extras_irc_id", ((IrcInfoResponse) result).getIrcInfoCache().getIrcIeee().trim());
                        getIntent().putExtra("extras_gateway_ssid", gateway.getGwWifiSSID().trim());
                        getIntent().putExtra("extras_gateway_id", gateway.getGwIeee().trim());
                        getIntent().putExtra("extras_gateway_ip", gateway.getGwIp().trim());
                    }
                });
    }
}
