/*
 * Names an IRC device whose id comes from the "extras_irc_id" bundle value, then registers it with
 * the server in two requests that both carry device model 128. onClick shows a non-cancelable
 * loading dialog and posts the device data, with SetIrcNameCallback handling the reply.
 * bindAdminDevice binds the current user as admin. On success it stores the name in the bundle,
 * opens IrcButtonDebugActivity and finishes. submitIrcName and getLoadingDialog are static hooks
 * that give outside callbacks access to bindAdminDevice and the dialog helper.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.SetIrcNameCallback;
import app.device.control.UserNameHolder;
import app.device.ui.BaseActivity;
import app.lifecycle.ToastUtils;
import app.ui.binding2.EditBindingBase;

import dialog.DialogManager;

import net.gardanex.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.LogUtils;

import java.util.Map;

public class SetIrcNameActivity extends BaseActivity {
    public EditBindingBase binding;
    public Bundle extras;

    /**
     * Only an empty name is rejected here; there is no byte-length limit on this screen.
     */
    public void onClick(View view) {
        String name = LogUtils.textOf(binding.etInput);
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
        } else {
            // The loading dialog cannot be cancelled, so the user stays on the screen until a
            // callback dismisses it.
            dialogHelper.showUnCancelableLoading(getString(R.string.binding_device));
            MeldatroApiService apiService = RetrofitHelper.getApiService();
            Map<String, Object> paramsMap = LogUtils.newMap();
            paramsMap.put("deviceMac", extras.getString("extras_irc_id"));
            paramsMap.put("deviceModel", 128);
            paramsMap.put("deviceName", name);
            apiService.postDeviceData(paramsMap)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetIrcNameCallback(this));
        }
    }

    /**
     * Sends the device id, the current user id and model 128 to bindAdmin.
     */
    public final void bindAdminDevice() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramsMap = LogUtils.newMap();
        paramsMap.put("devMac", extras.getString("extras_irc_id"));
        paramsMap.put("userId", UserInfoTools.getUserId(this));
        paramsMap.put("deviceModel", 128);
        apiService.bindAdmin(paramsMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        CommonResponse response = (CommonResponse) result;
                        String name = LogUtils.textOf(binding.etInput);
                        // The received bundle is updated and passed on, so the next screen gets
                        // both the device id and the name entered here.
                        extras.putString("extras_irc_name", name);
                        BaseActivity.launchWithBundle(SetIrcNameActivity.this, extras, IrcButtonDebugActivity.class);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingDialog(SetIrcNameActivity.this).dismissLoading();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getBundleExtra("bundle");
        binding = (EditBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_set_device_name);
        binding.setSettings(new UserNameHolder(binding, getString(R.string.set_device_name_tips)));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etInput.requestFocus();
    }

    public static void submitIrcName(SetIrcNameActivity setIrcNameActivity){
        setIrcNameActivity.bindAdminDevice();
    }

    public static DialogManager getLoadingDialog(SetIrcNameActivity setIrcNameActivity){
        return setIrcNameActivity.dialogHelper;
    }
}
