/*
 * Lets a user change their account password, or go to a verification-code screen if they have
 * forgotten it. onClick dispatches on the tapped view's id. The change button checks the old, new
 * and confirm fields in a fixed order, and each failure shows one toast and stops. On success,
 * both passwords are run through PasswordEncoder with the same key and sent through changePwd, and
 * ChangePwdCallback handles the reply.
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
import app.device.ui.BaseActivity;
import app.activity.callbacks.ChangePwdCallback;
import app.ui.binding2.ChangePasswordBinding2;
import app.util.PasswordEncoder;
import app.util.LogUtils;

import java.util.Map;

public class ChangePwdActivity extends BaseActivity {

    public ChangePasswordBinding2 binding;
    public String oldPassword;
    public String newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pwd);
        binding.setModel(createConfirmDialog(getString(R.string.change_password)));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The forgot-password path opens GetIdentifyCodeActivity with type 2 in its bundle.
            // That screen is what reads the value.
            case R.id.tv_forget_psw:
                Bundle args = new Bundle();
                args.putInt("type", 2);
                launchWithBundle(ChangePwdActivity.this, args, GetIdentifyCodeActivity.class);
                break;
            case R.id.btn_change_pwd:
                oldPassword = LogUtils.textOf(binding.etOldPwd);
                newPassword = LogUtils.textOf(binding.etPassword);
                String confirm = LogUtils.textOf(binding.etConfirmPwd);
                // Checks run in this order: old empty, old rule, new empty, new rule, confirm
                // empty, mismatch. For example, an old password that is non-empty but fails
                // isValidPassword shows password_rule, and the new password is never checked.
                boolean isValid = false;
                if (TextUtils.isEmpty(oldPassword)) {
                    String msg = getString(R.string.input_old_pwd);
                    showToast(msg);
                } else if (!ByteUtils.isValidPassword(oldPassword)) {
                    // The old and new passwords share one rule message, so this toast alone does
                    // not say which field failed.
                    String msg = getString(R.string.password_rule);
                    showToast(msg);
                } else if (TextUtils.isEmpty(newPassword)) {
                    showToastRes(R.string.password_not_empty);
                } else if (!ByteUtils.isValidPassword(newPassword)) {
                    showToastRes(R.string.password_rule);
                } else if (TextUtils.isEmpty(confirm)) {
                    showToastRes(R.string.confirm_psw);
                } else if (!TextUtils.equals(newPassword, confirm)) {
                    showToastRes(R.string.password_not_same);
                } else {
                    isValid = true;
                }

                if (isValid) {
                    MeldatroApiService service = RetrofitHelper.getApiService();

                    // The request map starts with a fixed template id and adds the mobile number
                    // from stored user info.
                    Map data = LogUtils.mapOf("templateId", "SMS_132015061");
                    data.put("mobileTelNo", UserInfoTools.getMobile(this));
                    // Neither password is sent as typed. Both are encoded with the same second
                    // argument, so old and new are encoded the same way.
                    data.put("oldPwd", PasswordEncoder.encode(oldPassword, "Hfl2pMEc"));
                    data.put("newPwd", PasswordEncoder.encode(newPassword, "Hfl2pMEc"));
                    // This subscription is not kept in a field; the lifecycle binding is what ends
                    // it with the activity.
                    service.changePwd(data)
                            .compose(bindToLifecycle())
                            .compose(ByteUtils.loadingTransformer(ChangePwdActivity.this, getString(R.string.loading_data)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ChangePwdCallback(ChangePwdActivity.this));

                }
                break;
            default:
                break;
        }
    }


}
