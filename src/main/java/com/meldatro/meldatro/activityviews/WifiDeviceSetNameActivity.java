/*
 * Lets the user name a newly added Wi-Fi device and then posts a binding request for it. onCreate
 * reads the MAC, model byte and switch count from the launching intent, and sets up the name
 * field. It sends both the keyboard action and the save button to submitName, which posts the name
 * with updateSwInfo and hands the reply to WifiSetNameSuccessHandler. bindAdmin separately posts
 * the MAC, user id and model. On success it closes the screen with RESULT_OK, and when the call
 * finishes it dismisses the loading dialog.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.DialogManager;
import app.device.control.UserNameHolder;
import app.activity.callbacks.WifiSetNameSuccessHandler;
import app.device.ui.BaseActivity;
import app.ui.binding2.EditBindingBase;
import app.ui.ByteLengthLimitWatcher;
import app.lifecycle.ToastUtils;
import net.gardanex.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WifiDeviceSetNameActivity extends BaseActivity {

    /**
     * Assigned in onCreate; submitName and onResume reach the input field through it, so neither
     * may run before onCreate.
     */
    public EditBindingBase binding;

    /**
     * Filled from the launching intent in onCreate; when the extras are absent the model falls
     * back to 0x7d and the switch count to 1.
     */
    public byte deviceModel;
    public String deviceMac;
    public int switchesCount;

    public WifiDeviceSetNameActivity() {
    }

    /**
     * Empty override that never calls super, so the back key does not close this screen; in this
     * file only finishWithResult calls finish().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (EditBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_set_device_name);

        final UserNameHolder deviceInfo = new UserNameHolder(this.binding, this.getString(R.string.set_device_name_tips));
        this.binding.setSettings(deviceInfo);

        Intent intent = this.getIntent();

        this.deviceMac = intent.getStringExtra("extras_mac");
        this.deviceModel = intent.getByteExtra("extras_device_model", (byte) 0x7d);
        this.switchesCount = intent.getIntExtra("extras_switches_count", 1);

        String setTips = this.getString(R.string.set_device_name_tips);
        this.binding.tvHint.setText(setTips);
        // The watcher gets a limit of 15 and the name_too_long text to show when input goes past
        // it.
        this.binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(this.binding.etInput, 15, this.getString(R.string.name_too_long)));
        // The IME action id set here is the same 5 the editor listener below checks, so that
        // keyboard key submits the name.
        this.binding.etInput.setImeOptions(5);
        this.binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 5) {
                    WifiDeviceSetNameActivity.submitName(WifiDeviceSetNameActivity.this);
                    // Returning true consumes the action, so the keyboard's default handling for
                    // it does not run as well.
                    return true;
                }
                return false;
            }
        });
        this.binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiDeviceSetNameActivity.submitName(WifiDeviceSetNameActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.etInput.requestFocus();
    }

    public static void submitName(WifiDeviceSetNameActivity activity) {
        String name = activity.binding.etInput.getText().toString();
        // TextUtils.isEmpty only rejects null or "", so a name of spaces, such as "  ", still goes
        // to the server.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, activity.getString(R.string.plz_input_name));
        } else {
            // The dialog cannot be cancelled by the user; in this file it is dismissed only from
            // bindAdmin's onFinish through getLoadingDialog.
            activity.dialogHelper.showUnCancelableLoading(activity.getString(R.string.binding_device));

            MeldatroApiService apiService = RetrofitHelper.getApiService();
            Map params = new HashMap();
            params.put("devMac", activity.deviceMac);
            params.put("devTimezone", "Asia/Shanghai");
            params.put("devName", name);
            // devType carries the switch count, for example 1 when the intent had no
            // extras_switches_count.
            params.put("devType", activity.switchesCount);
            // The request runs on an io thread and the reply is delivered on the main thread to
            // WifiSetNameSuccessHandler, which receives the activity.
            apiService.updateSwInfo(params).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WifiSetNameSuccessHandler(activity));

        }
    }

    public static void finishWithResult(WifiDeviceSetNameActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Posts the MAC, the stored user id and the raw model byte. Unlike WifiSetupActivity, it does
     * not mask the byte with 0xff before sending.
     */
    public final void bindAdmin() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map params = new HashMap();
        params.put("devMac", this.deviceMac);
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("deviceModel", this.deviceModel);
        apiService.bindAdmin(params)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse model) {
                WifiDeviceSetNameActivity.finishWithResult(WifiDeviceSetNameActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the loading dialog that submitName showed, after super.onFinish has
                // run.
                getLoadingDialog(WifiDeviceSetNameActivity.this).dismissLoading();
            }
        });
    }

    /**
     * Static entry point that lets code holding only the activity reference start bindAdmin.
     */
    public static void requestBindAdmin(WifiDeviceSetNameActivity activity) {
        activity.bindAdmin();
    }

    public static DialogManager getLoadingDialog(WifiDeviceSetNameActivity activity) {
        return activity.dialogHelper;
    }

}
