package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import app.ui.binding2.PasswordBindingImpl;
import app.util.ByteUtils;
import app.util.PasswordEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: 验证码通过后设置新密码
 */
public class ForgetActivity extends BaseActivity {
    public PasswordBindingImpl binding;
    public String verifyCode;
    public String mobileNum;
    public String countryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd);
        binding.setUser(createConfirmDialog(getString(R.string.forget_password)));
        verifyCode = getIntent().getStringExtra("verifyCode");
        mobileNum = getIntent().getStringExtra("mobileNum");
        countryCode = getIntent().getStringExtra("countryCode");
        findViewById(R.id.et_old_pwd).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    public final void resetPassword() {
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
        String confirm = ((EditText) findViewById(R.id.et_confirm_pwd)).getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToastRes(R.string.password_not_empty);
            return;
        }
        if (!ByteUtils.isValidPassword(password)) {
            showToastRes(R.string.password_rule);
            return;
        }
        if (!TextUtils.equals(password, confirm)) {
            showToastRes(R.string.password_not_same);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userLgnCode", mobileNum);
        params.put("areaNo", countryCode);
        params.put("verifyCode", verifyCode);
        params.put("userLgnPwd", PasswordEncoder.encode(password, "Hfl2pMEc"));
        RetrofitHelper.getApiService()
                .forgetPwd(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        showToastRes(R.string.change_pwd_success);
                        BaseActivity.launch(ForgetActivity.this, LoginActivity.class);
                        finish();
                    }
                });
    }
}
