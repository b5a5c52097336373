package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.ChangeMobileSuccess;
import app.activity.callbacks.IdentifyCodeSuccess;
import app.activity.callbacks.IdentifyCodeTimer;
import app.device.ui.BaseActivity;
import app.model.holder.BoolHolderB;
import app.ui.binding2.AccountBindingImpl2;
import app.util.ByteUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码: type 1 注册, 2 忘记密码, 3 修改手机号
 */
public class GetIdentifyCodeActivity extends BaseActivity implements View.OnClickListener {
    public AccountBindingImpl2 viewBinding;
    public IdentifyCodeTimer timer;
    public int type;
    public String countryCode = "86";
    public String phoneNumber;
    public String verifyCode;

    public static int getType(GetIdentifyCodeActivity activity) {
        return activity.type;
    }

    public static String getVerifyCode(GetIdentifyCodeActivity activity) {
        return activity.verifyCode;
    }

    public static String getPhoneNumber(GetIdentifyCodeActivity activity) {
        return activity.phoneNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_identify_code);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            if (bundle.getString("countryCode") != null) {
                countryCode = bundle.getString("countryCode");
            }
        }
        int title = type == 2 ? R.string.forget_password : type == 3 ? R.string.change_mobile : R.string.register;
        viewBinding.setModel(createConfirmDialog(getString(title)));
        ((TextView) findViewById(R.id.tv_country_code)).setText("+" + countryCode);
        findViewById(R.id.tv_country_code).setOnClickListener(this);
        findViewById(R.id.iv_country_code).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.ll_email).setVisibility(View.GONE);
        timer = new IdentifyCodeTimer(this, 60000, 1000);
        EventBus.getDefault().register(this);
    }

    /** registered (or logged in after a new password): this screen closes, as LoginActivity does */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(BoolHolderB holderB) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_country_code:
            case R.id.iv_country_code:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 1010);
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && data != null && data.getStringExtra("CountryCode") != null) {
            countryCode = data.getStringExtra("CountryCode").replace("+", "");
            ((TextView) findViewById(R.id.tv_country_code)).setText("+" + countryCode);
        }
    }

    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userLgnCode", phoneNumber);
        params.put("areaNo", countryCode);
        return params;
    }

    public final void requestCode() {
        phoneNumber = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToastRes(R.string.phone_not_empty);
            return;
        }
        Map<String, Object> params = buildParams();
        params.put("type", type);
        RetrofitHelper.getApiService()
                .getIdentifyCode(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        viewBinding.getCodeButton.setEnabled(false);
                        timer.start();
                    }
                });
    }

    public final void confirm() {
        phoneNumber = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        verifyCode = ((EditText) findViewById(R.id.et_code)).getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToastRes(R.string.phone_not_empty);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToastRes(R.string.verify_code_not_empty);
            return;
        }
        Map<String, Object> params = buildParams();
        params.put("verifyCode", verifyCode);
        ApiCallback callback;
        if (type == 3) {
            params.put("userId", UserInfoTools.getUserId(this));
            callback = new ChangeMobileSuccess(this);
            RetrofitHelper.getApiService().changeMobile(params)
                    .compose(ByteUtils.loadingTransformer(this))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } else {
            callback = new IdentifyCodeSuccess(this);
            RetrofitHelper.getApiService().checkVerifyCode(params)
                    .compose(ByteUtils.loadingTransformer(this))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
