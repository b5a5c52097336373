/*
 * Lets a logged-in user set the mobile number and memo that receive monitoring alerts for this
 * device. On each resume it queries the server for the current notifier and hands the reply to
 * MonitorNotificationQueryCallback; without a login it shows a login prompt instead. Saving sends
 * either a create or an update request, depending on whether notifierInfo is set, and closes the
 * screen on success.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.QueryDeviceMmsNotifierResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import net.gardanex.ApiCallback;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.FormBinding;
import app.activity.callbacks.MonitorNotificationLoginDialogListener;
import app.activity.callbacks.MonitorNotificationQueryCallback;
import app.device.control.SharePanelModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置监控报警设置
 */
public class MonitorNotificationManageActivity extends BleDeviceActivity {
    public FormBinding binding;
    /**
     * The existing notifier, null until it is set; when it is non-null, saving updates it by id
     * instead of creating a new one.
     */
    public QueryDeviceMmsNotifierResponse notifierInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = DataBindingUtil.setContentView(this, R.layout.activity_monitor_notification_manage);
        SharePanelModel viewModel = createConfirmDialog(getString(R.string.setting_monitor_notification));
        binding.setViewModel(viewModel);
        // The mobile field accepts at most 11 characters.
        binding.mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * actionType is 1 for a new notifier, or 2 together with the stored id when notifierInfo is
     * set. The area code is always sent as 86, and both text fields are sent exactly as typed,
     * with no checks here.
     */
    public void onClick(View view) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("devMac", deviceInfo.getMac());
        int actionType = 1;
        if (notifierInfo != null) {
            objectMap.put("id", notifierInfo.getId());
            actionType = 2;
        }
        objectMap.put("actionType", actionType);
        objectMap.put("areaNo", "86");
        objectMap.put("mobileTelNo", binding.mobileInput.getText().toString());
        objectMap.put("memo", binding.memoInput.getText().toString());
        objectMap.put("operatorId", UserInfoTools.getUserId(this));
        RetrofitHelper.getApiService().manageDeviceMmsNotifier(objectMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse res) {
                        // Only a successful save shows the toast and closes the screen.
                        showToastRes(R.string.set_success);
                        finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen after logging in queries again.
        if (UserInfoTools.isLogin(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("devMac", deviceInfo.getMac());
            RetrofitHelper.getApiService().queryDeviceMmsNotifier(params).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MonitorNotificationQueryCallback(this));

        } else {
            dialogHelper.showConfirmAlert(getString(R.string.tips),
                    getString(R.string.need_login), new MonitorNotificationLoginDialogListener(this), null);
        }
    }
}
