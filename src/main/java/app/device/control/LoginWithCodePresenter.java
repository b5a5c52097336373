package app.device.control;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.LoginWithCodeActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import app.ui.binding2.InputFormBinding;
import app.util.ByteUtils;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

/**
 * 短信验证码登录：国家区号、获取验证码、登录
 * (labelText: 区号, hintText: 获取验证码, submitButton: 登录, errorText: 密码登录, iconImage: 清空手机号)
 */
public class LoginWithCodePresenter extends BasePresenter {

    public LoginWithCodeActivity activity;
    public InputFormBinding binding;
    public String countryCode = "86";
    public ObservableField<String> countryCodeText = new ObservableField<>("+86");

    public LoginWithCodePresenter(LoginWithCodeActivity activity, SharePanelModel context, InputFormBinding binding) {
        super(context, activity);
        this.activity = activity;
        this.binding = binding;
        binding.hintText.setText(R.string.get_verify_code);
    }

    public SharePanelModel getHeaderModel() {
        return context;
    }

    public void setCountryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        countryCode = code.replace("+", "");
        countryCodeText.set("+" + countryCode);
    }

    public void onClick(View view) {
        if (view == binding.labelText) {
            activity.startActivityForResult(new Intent(activity, CountryCodeActivity.class), 1010);
        } else if (view == binding.hintText) {
            requestCode();
        } else if (view == binding.submitButton) {
            login();
        } else if (view == binding.errorText) {
            BaseActivity.launch(activity, LoginActivity.class);
            activity.finish();
        } else if (view == binding.iconImage) {
            binding.secondInput.setText("");
        }
    }

    public final void requestCode() {
        String phone = LogUtils.textOf(binding.secondInput);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_not_empty);
            return;
        }
        Map<String, Object> params = LogUtils.newMap();
        params.put("userLgnCode", phone);
        params.put("areaNo", countryCode);
        params.put("type", 4);
        RetrofitHelper.getApiService().getIdentifyCode(params)
                .compose(ByteUtils.loadingTransformer(activity))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeCallback(this));
    }

    public final void login() {
        String phone = LogUtils.textOf(binding.secondInput);
        String code = LogUtils.textOf(binding.firstInput);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_not_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.verify_code_not_empty);
            return;
        }
        Map<String, Object> params = LogUtils.newMap();
        params.put("userLgnCode", phone);
        params.put("verifyCode", code);
        params.put("areaNo", countryCode);
        params.put("registrationId", JPushInterface.getRegistrationID(activity.getApplicationContext()));
        params.put("language", Locale.getDefault().getLanguage());
        RetrofitHelper.getApiService().messageLogin(params)
                .compose(ByteUtils.loadingTransformer(activity, activity.getString(R.string.loading)))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginFinishCallback(this));
    }
}
