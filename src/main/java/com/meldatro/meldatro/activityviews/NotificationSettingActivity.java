package com.meldatro.meldatro.activityviews;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ByteUtils;
import dialog.BaseDialog;
import net.gardanex.ApiCallback;
import app.lock.client.callback.ClearHistoryConfirmCallback;
import app.lock.client.callback.SubscribeStatusCallback;
import app.device.control.LockSettingsController;
import app.ui.binding2.SettingsBinding;
import app.device.ui.BleDeviceActivity;
import app.util.Preferences;
import app.util.LogUtils;

import java.util.Map;

/**
 * Notification subscription screen for one device. Each row's switch flips at once and flips back
 * if the subscription request fails.
 */
public class NotificationSettingActivity extends BleDeviceActivity {

    public SettingsBinding binding;
    public LockSettingsController presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_setting);

        presenter = new LockSettingsController(this,
                createConfirmDialog(getString(R.string.message_notify)), deviceInfo);
        binding.setSettingsViewModel(presenter);
        initRefreshLayout(R.id.swipe_refresh_layout, true);
        // Device type 7 gets a different hint text here, and onClick also shows it an extra alert.
        if (deviceInfo.getDeviceType() == 7)
            binding.versionText.setText(R.string.sys_status_notify_tips_n1);
    }

    /**
     * 订阅消息
     *
     * @param status    （true：关闭，false：开启）
     * @param eventType
     */
    public final void subscribeEvent(boolean status, String eventType) {
        // status is the switch's new checked state. Callers pass the negation of the state they
        // read before toggling the switch.
        Map<String, Object> map = LogUtils.newMap();
        map.put("devMac", deviceInfo.getMac());
        map.put("status", status);
        map.put("eventType", eventType);
        map.put("userId", UserInfoTools.getUserId(this));
        map.put("userName", UserInfoTools.getUsername(this));
        map.put("devName", deviceInfo.getDevice().getName());
        RetrofitHelper.getApiService().addSubscribe(map)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {

                    // Nothing to do on success, because the caller has already moved the switch to
                    // the requested state.
                    @Override
                    public void onSuccess(SubscribeResponse response) {
                    }

                    // An exception undoes the caller's toggle. onFail below does the same when the
                    // server reports an error.
                    @Override
                    public void onException(ApiCallback.ApiException e) {
                        super.onException(e);
                        updateSwitchByEvent(eventType);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        super.onFail(errorCode, errorInfo);
                        updateSwitchByEvent(eventType);
                    }
                });
    }

    // Reverts the switch of an event whose subscription request failed.
    public final void updateSwitchByEvent(String eventType) {
        SwitchCompat switchCompat;
        switch (eventType) {


            // This pairing of event and switch must match the pairs in onClick, or a failure would
            // flip a different row. The switch names do not describe their events.
            case "abnormalShock":
                switchCompat = binding.pushSwitch;
                break;
            case "disassemble":
                switchCompat = binding.lightSwitch;
                break;
            case "lowBattery":
                switchCompat = binding.wifiSwitch;
                break;
            case "devButtonAccess":
                switchCompat = binding.soundSwitch;
                break;
            case "addOrDelKey":
                switchCompat = binding.darkSwitch;
                break;
            case "adminLogin":
                switchCompat = binding.locationSwitch;
                break;
            case "machineKeyAccess":
                switchCompat = binding.contactSwitch;
                break;
            case "doorUnlatched":
                switchCompat = binding.autoSwitch;
                break;
            case "deadBolt":
                switchCompat = binding.vibrateSwitch;
                break;
            case "sysStatus":
                switchCompat = binding.cameraSwitch;
                break;
            // An unknown event type leaves every switch unchanged.
            default:
                return;
        }
        // This flips the current state rather than setting a value. It only restores the old state
        // if exactly one toggle happened since the request was sent.
        switchCompat.setChecked(!switchCompat.isChecked());
    }


    /**
     * Each row sends its request first and toggles its switch second. The request reads the state
     * before the toggle, so swapping the two lines would send the old state.
     */
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.ll_electricity:

                subscribeEvent(!binding.wifiSwitch.isChecked(), "lowBattery");
                binding.wifiSwitch.setChecked(!binding.wifiSwitch.isChecked());
                break;

            case R.id.ll_demolition:

                subscribeEvent(!binding.lightSwitch.isChecked(), "disassemble");
                binding.lightSwitch.setChecked(!binding.lightSwitch.isChecked());
                break;

            case R.id.ll_door_not_close:

                subscribeEvent(!binding.autoSwitch.isChecked(), "doorUnlatched");
                binding.autoSwitch.setChecked(!binding.autoSwitch.isChecked());
                break;
            case R.id.ll_dead_bolt_latch:

                subscribeEvent(!binding.vibrateSwitch.isChecked(), "deadBolt");
                binding.vibrateSwitch.setChecked(!binding.vibrateSwitch.isChecked());
                break;
            case R.id.ll_abnormal:

                subscribeEvent(!binding.pushSwitch.isChecked(), "abnormalShock");
                binding.pushSwitch.setChecked(!binding.pushSwitch.isChecked());
                break;
            case R.id.ll_real_key:

                subscribeEvent(!binding.contactSwitch.isChecked(), "machineKeyAccess");
                binding.contactSwitch.setChecked(!binding.contactSwitch.isChecked());
                break;
            case R.id.ll_button_opt:

                subscribeEvent(!binding.soundSwitch.isChecked(), "devButtonAccess");
                binding.soundSwitch.setChecked(!binding.soundSwitch.isChecked());
                break;

            case R.id.ll_key:

                subscribeEvent(!binding.darkSwitch.isChecked(), "addOrDelKey");
                binding.darkSwitch.setChecked(!binding.darkSwitch.isChecked());
                break;
            case R.id.ll_password_login:

                subscribeEvent(!binding.locationSwitch.isChecked(), "adminLogin");
                binding.locationSwitch.setChecked(!binding.locationSwitch.isChecked());
                break;
            case R.id.ll_sys_status_notify:

                subscribeEvent(!binding.cameraSwitch.isChecked(), "sysStatus");
                binding.cameraSwitch.setChecked(!binding.cameraSwitch.isChecked());
                // The alert appears only when system-status notifications were just turned on for
                // device type 7. The stored preference defaults to showing it.
                if (binding.cameraSwitch.isChecked() && deviceInfo.getDeviceType() == 7) {
                    if ((boolean) Preferences.get(this, "show_sys_notify_tips", true)) {
                        // The first callback belongs to the confirm button and does nothing. The
                        // second belongs to "not remind" and stores false, so this alert is not
                        // shown again.
                        dialogHelper.showAlert(getString(R.string.tips), getString(R.string.sys_status_notify_alert), R.string.confirm, R.string.not_remind, new BaseDialog.ButtonCallback() {
                            @Override
                            public void onAction(Dialog dialog) {

                            }
                        }, new BaseDialog.ButtonCallback() {
                            @Override
                            public void onAction(Dialog dialog) {
                                Preferences.put(NotificationSettingActivity.this, "show_sys_notify_tips", false);
                            }
                        });
                    }
                }
                break;

            case R.id.ll_clear:
                // No clear request is sent from here. The confirmation goes to
                // ClearHistoryConfirmCallback.
                dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.clear_notify_describe), new ClearHistoryConfirmCallback(this), null);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {

        // This reloads the current subscription states for this device and user.
        // SubscribeStatusCallback handles the response.
        Map<String, Object> map = LogUtils.newMap();
        map.put("devMac", deviceInfo.getMac());
        map.put("keyUid", deviceInfo.getKeyUid());
        map.put("userId", UserInfoTools.getUserId(this));
        RetrofitHelper.getApiService().getSubscribe(map)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeStatusCallback(this));
    }

    // Accessors used by the callback classes.
    public static SmartRefreshLayout getRefreshLayout(NotificationSettingActivity activity) {
        return activity.refreshLayout;
    }

    public static void restoreSwitch(NotificationSettingActivity activity, String eventType) {
        activity.updateSwitchByEvent(eventType);
    }

    public static void clearHistory(NotificationSettingActivity activity) {
        activity.requestClearHistory();
    }

    public static void showMessage(NotificationSettingActivity activity, String message) {
        activity.showToast(message);
    }


    public final void requestClearHistory() {
        // Only success is reported here. Errors are left to ApiCallback's default handling.
        Map<String, Object> map = LogUtils.newMap();
        map.put("devMac", deviceInfo.getMac());
        RetrofitHelper.getApiService().clearNotifyHistory(map)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        showToast(getString(R.string.cleared));
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
