/*
 * Checks an old and a new device password typed into a form, then sends both to the server as one
 * command for the device held in deviceInfo. onClick reads the fields in order and stops at the
 * first failed check with a toast. Only when every check passes does it build the request map and
 * subscribe, and ChangeDevicePwdCallback handles the reply. The entered passwords stay in public
 * fields, so they hold the values from the latest click.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.ByteUtils;
import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.ChangeDevicePwdCallback;
import app.ui.binding2.EditTextFormBinding;
import app.util.LogUtils;

import java.util.Map;

public class ChangeDevicePwdActivity extends BleDeviceActivity {

    public EditTextFormBinding binding;
    public String oldPassword;
    public String newPassword;

    /**
     * Returns false so the base activity does not connect to the device by itself; the command on
     * this screen goes out through the API service.
     */
    @Override
    public boolean isAutoConnectEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_device_pwd);
        binding.setModel(createConfirmDialog(getString(R.string.change_device_pwd)));
    }

    public void onClick(View view) {
        // Stays false unless both passwords pass the six-digit check and the confirm field is
        // non-empty and equal to the new password.
        boolean isValied = false;
        oldPassword = LogUtils.textOf(binding.etOldPwd);
        if (!ByteUtils.isSixDigitPassword(oldPassword)) {
            showToast("请输入6位数字的旧密码");
        } else {
            newPassword = LogUtils.textOf(binding.etNewPwd);
            if (!ByteUtils.isSixDigitPassword(newPassword)) {
                showToast("请输入6位数字新密码");
            } else {
                // The confirm field is read only after the new password passes. An empty confirm
                // field gets its own message before the mismatch check runs.
                String confirm = LogUtils.textOf(binding.etConfirmPwd);
                if (TextUtils.isEmpty(confirm)) {
                    String e = getString(R.string.confirm_password);
                    showToast(e);
                } else if (!confirm.equals(newPassword)) {
                    String e = getString(R.string.password_not_same);
                    showToast(e);
                } else {
                    isValied = true;
                }
            }
        }

        if (!isValied) {
            return;
        }
        MeldatroApiService service = RetrofitHelper.getApiService();
        Map param = LogUtils.newMap();
        param.put("deviceMac", deviceInfo.getMac());
        param.put("deviceType", deviceInfo.getDeviceType());
        param.put("eventType", "52");
        // Each password gets the same fixed prefix and goes to bytes and back to a string.
        // eventData is the old part followed by the new part, with no separator between them.
        byte[] bytes1 = ByteUtils.stringToBytes("nBpreWCjLhehUhA3" + oldPassword);
        byte[] bytes2 = ByteUtils.stringToBytes("nBpreWCjLhehUhA3" + newPassword);
        String eventData = ByteUtils.bytesToString(bytes1) + ByteUtils.bytesToString(bytes2);
        param.put("eventData", eventData);
        param.put("userId", UserInfoTools.getUserId(this));

        // The loading transformer shows progress during the call and bindToLifecycle ties the
        // request to the activity. The network work runs on the io scheduler, and the callback's
        // results come back on the main thread, where it can show toasts.
        service.sendCommand(param)
                .compose(ByteUtils.loadingTransformer(ChangeDevicePwdActivity.this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeDevicePwdCallback(ChangeDevicePwdActivity.this));
    }

    /**
     * Static entry point that lets the callback show a toast through this activity.
     */
    public static void showMessage(ChangeDevicePwdActivity activity, String msg) {
        activity.showToast(msg);
    }
}
