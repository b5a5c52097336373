/*
 * Runs a factory reset of one device: a confirm step, a lock-status query over the connection, a
 * server request and local cleanup. onReset picks the confirm text by login state. Confirming
 * either starts LockStatusQuerySession with SlcResetCallback or opens the login screen.
 * requestFactoryReset posts the device and user data with cleanData set, and on success calls
 * onResetResult(true), which deletes the stored key, removes auto-open, disconnects and returns to
 * the main screen. Device operation errors pass through handleError and end in
 * onResetResult(false) with a failure toast.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.SlcResetCallback;
import app.autoopen.AutoOpenManager;
import app.device.ui.BleDeviceActivity;
import app.device.ui.BaseActivity;
import app.ui.binding2.IconTextBinding;
import app.ble.command.LockStatusQuerySession;
import app.lock.error.OperationException;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;
import dialog.BaseDialog.ButtonCallback;
import net.gardanex.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 恢复出厂设置
 */
public class SlcResetActivity extends BleDeviceActivity {
    public IconTextBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_slc_reset);

        String string = getString(R.string.setting_device_reset);
        binding.setViewModel(this.createConfirmDialog(string));

        Spanned htmlString = Html.fromHtml(this.getString(R.string.warning_reset_device));

        binding.labelText.setText(htmlString);
        // Picks the picture by device type: type 0 first, then SL1 models, then types 3, 7 and -1,
        // else a generic picture. Because the SL1 check comes before the 3/7/-1 checks, it wins
        // for any type other than 0.
        int w3 = deviceInfo.getDeviceType() == 0 ? R.drawable.pic_reset_device : (deviceInfo.isSl1() ?
                R.drawable.pic_reset_mini_device : (this.deviceInfo
                .getDeviceType() == 3 ? R.drawable.pic_reset_molock : (this.deviceInfo.getDeviceType() == 7 ?
                R.drawable.pic_reset_n1 : (this.deviceInfo.getDeviceType() == -1 ? R.drawable.pic_reset_u2 : R.drawable.reset))));
        binding.iconImage.setBackgroundResource(w3);
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void handleError(OperationException ex) {
        // After the shared error handling, the loading dialog is closed and the failure toast is
        // shown.
        errorHandler.handleError(ex);
        this.onResetResult(false);
    }

    /**
     * 点击恢复出厂设置
     */
    public void onReset(View view) {
        if (UserInfoTools.isLogin(this)) {
            // Type 0 leads to the reset itself; type 1 sends a logged-out user to login.
            this.showResetConfirm(R.string.reset_warning_tips, 0);
        } else {
            this.showResetConfirm(R.string.need_login, 1);
        }
    }

    /**
     * 提示框
     */
    public final void showResetConfirm(int message, final int type) {
        dialogHelper.showConfirmAlert(this.getString(R.string.warning), this
                .getString(message), new ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                switch (type) {
                    case 0:
                        SlcResetActivity.startReset(SlcResetActivity.this);
                        break;
                    case 1:
                        BaseActivity.launch(SlcResetActivity.this, LoginActivity.class);

                }
            }
        }, null);
    }

    /**
     * 发送恢复出厂设置请求
     */
    public static void startReset(SlcResetActivity activity) {
        // Without a connection, no loading dialog is shown and no query is sent.
        if (activity.ensureConnected()) {
            activity.showLoadingDialog(activity.getString(R.string.removing_data_tips), true);
            new LockStatusQuerySession(activity, activity.connection, new SlcResetCallback
                    (activity)).enqueue();
        }
    }

    /**
     * 恢复出厂设置
     */
    public void requestFactoryReset() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map map = new HashMap();
        map.put("deviceMac", this.deviceInfo.getMac());
        map.put("userId", UserInfoTools.getUserId(this));
        map.put("deviceModel", this.deviceInfo.getDeviceModel());
        map.put("cleanData", true);
        // The loading transformer and the lifecycle binding wrap the call; the network work runs
        // on the io scheduler and the result on the main thread. Only success is handled here.
        apiService.factoryReset(map).compose(ByteUtils.loadingTransformer(this)).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                CommonResponse re = (CommonResponse) o;
                SlcResetActivity.finishReset(SlcResetActivity.this, true);
            }
        });
    }

    /**
     * 设置重置回调
     */
    public static void finishReset(SlcResetActivity activity, boolean success) {
        activity.onResetResult(success);
    }

    /**
     * 重置回调设置
     */
    public final void onResetResult(boolean success) {
        // The loading dialog closes in both branches. On success, the stored key and auto-open
        // entry for this MAC are removed before disconnecting and going back to the main screen.
        dismissDialog();
        if (success) {
            ByteUtils.deleteKey(this.deviceInfo.getMac());
            AutoOpenManager.removeAutoOpen(this, this.deviceInfo.getMac());
            disconnectManually();
            ByteUtils.backToMain(this);
        } else {
            ToastUtils.showToast(this, this.getString(R.string.reset_dev_failed));
        }
    }
}
