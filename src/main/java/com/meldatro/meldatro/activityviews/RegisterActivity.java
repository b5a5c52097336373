/*
 * Registration screen: the mobile number, verify code, country code and email come in as intent
 * extras, and the user types a name and the password twice. validateAndRegister checks the fields
 * and posts the register request. On success loginUser logs in with the same mobile number and
 * password, stores the session through UserInfoTools and closes the screen.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.ByteUtils;
import app.ui.binding2.EditBinding;
import app.device.ui.BaseActivity;
import net.gardanex.ApiCallback;
import app.util.LogUtils;
import app.util.PasswordEncoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    public EditBinding binding;

    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            validateAndRegister();
        }
    }

    /**
     * userName and password are set by validateAndRegister and read again by loginUser, so login
     * must follow a validation; the other fields are filled in onCreate.
     */
    public String userName;
    public String password;
    public String mobileNum;
    public String verifyCode;
    public Object countryCode;
    public String email;

    /**
     * Rules run in a fixed order and only the first failure shows a toast: empty name, name rule,
     * empty password, password rule, empty confirmation, mismatch. For example, a valid name with
     * an empty confirmation shows confirm_psw, and the mismatch check is never reached.
     */
    public void validateAndRegister() {
        // Only the name is trimmed here, so surrounding spaces do not count against the username
        // rule.
        userName = binding.byteLengthEdit.getText().toString().trim();
        password = LogUtils.textOf(binding.secondEdit);
        String ensurePsw = LogUtils.textOf(binding.firstEdit);
        boolean valid = true;
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.user_name_not_empty));
            valid = false;
        } else if (!ByteUtils.isValidUsername(userName)) {
            showToast(getString(R.string.username_rule));
            valid = false;
        } else if (TextUtils.isEmpty(password)) {
            showToastRes(R.string.password_not_empty);
            valid = false;
        } else if (!ByteUtils.isValidPassword(password)) {
            showToastRes(R.string.password_rule);
            valid = false;
        } else if (TextUtils.isEmpty(ensurePsw)) {
            showToastRes(R.string.confirm_psw);
            valid = false;
        } else if (!TextUtils.equals(password, ensurePsw)) {
            showToastRes(R.string.password_not_same);
            valid = false;
        }

        if (!valid) {
            return;
        }

        MeldatroApiService apiService = RetrofitHelper.getApiService();
        // Besides the template id, the map carries the extras from onCreate and the typed name.
        // The password is encoded with the same second argument that loginUser uses, so both
        // requests send the same encoded form.
        Map<String, Object> map = LogUtils.mapOf("templateId", "SMS_132015063");
        map.put("userLgnCode", mobileNum);
        map.put("areaNo", countryCode);
        map.put("verifyCode", verifyCode);
        map.put("userEmail", email);
        map.put("userLgnPwd", PasswordEncoder.encode(password, "Hfl2pMEc"));
        map.put("userName", userName);
        apiService.register(map)
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this, getString(R.string.loading_data)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        // log in right away with the new account
                        RegisterActivity.this.loginUser();
                    }
                });

    }

    public final void loginUser() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = LogUtils.newMap();
        map.put("userLgnCode", mobileNum);
        map.put("userLgnPwd", PasswordEncoder.encode(password, "Hfl2pMEc"));
        // The login also sends the device's JPush registration id and the default locale's
        // language code, for example "en".
        map.put("registrationId", JPushInterface.getRegistrationID(getApplicationContext()));
        map.put("language", Locale.getDefault().getLanguage());
        apiService.login(map)
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this, getString(R.string.loading)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // Stores the login response as the current session before the screen
                        // closes.
                        UserInfoTools.login(RegisterActivity.this, loginResponse);
                        RegisterActivity.this.finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EditBinding) DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setDeviceInfo(createConfirmDialog(""));
        Intent intent = getIntent();
        verifyCode = intent.getStringExtra("verifyCode");
        mobileNum = intent.getStringExtra("mobileNum");
        countryCode = intent.getStringExtra("countryCode");
        email = intent.getStringExtra("email");
        // A missing email extra becomes an empty string, so userEmail is never null in the
        // register map; the other extras may still be null.
        if (email == null) email = "";
    }
}
