/*
 * Drives the password login screen. One click handler dispatches on the view id to submit the
 * form, switch to code login, or open the forgotten-password flow. A submit reads the phone and
 * password from the bound form and validates them. It then posts a login request with the password
 * encoded, and LoginCallback receives the response and reads username back from this presenter.
 */
package app.device.control;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.GetIdentifyCodeActivity;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.LoginWithCodeActivity;
import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import app.ui.binding2.EditFormBinding;
import app.util.ByteUtils;
import app.util.LogUtils;
import app.util.PasswordEncoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

public class LoginPresenter extends BasePresenter {


    public LoginActivity activity;
    public String username;

    public EditFormBinding request;
    public String password;

	/**
	 * The no-argument super constructor runs, so loader stays null and the context is assigned
	 * here instead.
	 */
	public  LoginPresenter(LoginActivity activity, SharePanelModel context,  EditFormBinding binding) {
		this.context = context;
		this.activity = activity;
		this.request = binding;

	}



    public void onClick( View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_login:
				// username is kept in a field because LoginCallback reads it after the
				// asynchronous response arrives.
				username = LogUtils.textOf(request.phoneInput);
				password = LogUtils.textOf(request.nameInput);
				boolean ret = true;
				// The phone number needs at least 7 characters; for example "123456" (6) fails
				// here, a toast is shown and no request is sent.
				if (TextUtils.isEmpty(username) || username.length() < 7) {
					ret = false;
					showToast(R.string.input_right_phone);
				} else if (TextUtils.isEmpty(password)) {
					ret = false;
					showToast(R.string.password_not_empty);
				}
				if(ret){
					MeldatroApiService mApiService = RetrofitHelper.getApiService();
					Map<String, Object> params = LogUtils.newMap();
					params.put("userLgnCode", username);
					// Only the encoded form of the password, built with a fixed key string, goes
					// into the request.
					params.put("userLgnPwd", PasswordEncoder.encode(password, "Hfl2pMEc"));
					// The request also carries the JPush registration id and the device's language
					// code.
					params.put("registrationId", JPushInterface.getRegistrationID(activity.getApplicationContext()));
					params.put("language", Locale.getDefault().getLanguage());
					// bindToLifecycle ties the request to the activity's lifecycle; network work
					// runs on the io scheduler and LoginCallback runs on the main thread.
					mApiService.login(params)
							.compose(activity.<LoginResponse>bindToLifecycle())
							.compose(ByteUtils.loadingTransformer(activity, activity.getString(R.string.loading)))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new LoginCallback(LoginPresenter.this));
				}
				break;
			case R.id.tv_code_login:
				BaseActivity.launch(activity, LoginWithCodeActivity.class);
				// Closes this screen after launching the code-login screen.
				activity.onBackPressed();
				break;
			case R.id.tv_forget_psw:
				Bundle bundle = new Bundle();
				// type 2 is the value this screen passes to GetIdentifyCodeActivity for the
				// forgotten-password path.
				bundle.putInt("type", 2);
				BaseActivity.launchWithBundle(activity, bundle, GetIdentifyCodeActivity.class);
				break;
		}
    }
}
