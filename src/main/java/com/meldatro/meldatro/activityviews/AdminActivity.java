/*
 * Shows and changes three device administrator switches, either over a live Bluetooth link or
 * through the server. onResume reads the needAutoConnect extra, and queryOrConnect then picks one
 * of two paths. In connected mode it enqueues a HandshakeSession. Otherwise loadCommands fetches
 * the server's SettingBean list and passes it to applySettings. A tap in onClick turns the
 * switch's current state into an eventType and updates the disableFlags bit word. It then either
 * enqueues an IntParamCommand carrying the whole word or posts buildCommandParams to sendCommand.
 * The static helpers let callback objects built with this activity reach back into it.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.SettingBean;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.QueryCommandResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.AdminCallback;
import app.activity.callbacks.AdminCommonCallback;
import app.activity.callbacks.AdminOperateCallback;
import app.ui.binding2.SwitchSettingsBinding;
import app.device.ui.BleDeviceActivity;
import dialog.BaseDialog;
import dialog.DialogManager;
import net.gardanex.ApiCallback;
import app.ble.command.HandshakeSession;
import app.ble.command.IntParamCommand;
import app.util.ByteUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理员设置页面
 */
public class AdminActivity extends BleDeviceActivity {
    /**
     * Set in onCreate, and every other method reaches the switches through it, so none of them may
     * run before onCreate.
     */
    public SwitchSettingsBinding binding;
    /**
     * True sends commands over the Bluetooth connection, false sends them through the server; it
     * is re-read from the intent on every onResume.
     */
    public boolean autoConnect;
    /**
     * Bit word of admin states: bit 8 (256) matches switchTwo, bit 11 (2048) matches switchOne and
     * bit 12 (4096) matches switchThree, as refreshSwitches reads them.
     */
    public int disableFlags=0;
    // 蓝牙连接上了就跟蓝牙交互,没有连接上操作的是远程设备
    private CompoundButton.OnCheckedChangeListener mChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int i = buttonView.getId();
            switch (i) {
                case R.id.disable_device_switch:
                case R.id.disable_local_change_pwd_switch:
                    // Turning on the disable-device or the disable-local-password switch locks
                    // switchThree, and turning it off unlocks it; any other switch id is ignored.
                    binding.switchThree.setEnabled(!isChecked);
                    break;
            }
        }
    };

    // 根据标志位刷新开关状态
    public static void refreshSwitches(AdminActivity activity) {
        // Each switch is checked only when its bit is set; for example disableFlags 6144 (2048 |
        // 4096) checks switchThree and switchOne and unchecks switchTwo.
        activity.binding.switchThree.setChecked((activity.disableFlags & (1<<12)) == (1<<12));
        activity.binding.switchOne.setChecked((activity.disableFlags & (1<<11)) == (1<<11));
        activity.binding.switchTwo.setChecked((activity.disableFlags & (1<<8)) == (1<<8));
    }

    /**
     * These static pass-throughs take the activity explicitly, for callback objects such as
     * AdminCallback that are constructed with this activity.
     */
    public static void requestUpdateSetting(AdminActivity activity, int eventType) {
        activity.updateSetting(eventType);
    }

    public static void showSettings(AdminActivity activity, List<SettingBean> list) {
        activity.applySettings(list);
    }

    public static DialogManager getDialogHelper(AdminActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * The tips, warn and plain getters all return the same dialogHelper instance.
     */
    public static DialogManager getTipsDialogHelper(AdminActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogManager getWarnDialogHelper(AdminActivity activity) {
        return activity.dialogHelper;
    }

    public static void reloadCommands(AdminActivity activity) {
        activity.loadCommands();
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return autoConnect;
    }

    @Override
    public void onResume() {
        // Assigned before super.onResume(), so isAutoConnectEnabled already returns this intent's
        // value while the base class resumes; a missing extra means true.
        autoConnect = getIntent().getBooleanExtra("needAutoConnect", true);
        // The textFour hint is visible only in remote (server) mode.
        binding.textFour.setVisibility(autoConnect ? View.GONE : View.VISIBLE);
        super.onResume();
        // The query or handshake is repeated every time the page comes back to the front.
        queryOrConnect();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryOrConnect();
    }

    public final void queryOrConnect() {
        if(autoConnect){
            // AdminCallback is given this activity and handles the handshake outcome through it.
            HandshakeSession handshakeSession = new HandshakeSession(this,connection,new AdminCallback(this));
            handshakeSession.enqueue();
        }else {
            loadCommands();
        }
    }

    /**
     查询管理员操作记录
     */
    public final void loadCommands() {
        Map<String, Object> params = new HashMap<>();
        // The query is keyed by device MAC and current user id, and the returned list goes
        // straight to applySettings.
        params.put("deviceMac", deviceInfo.getMac());
        params.put("userId", UserInfoTools.getUserId(this));

        RetrofitHelper.getApiService()
                      .queryCommand(params)
                      .compose(bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new ApiCallback<QueryCommandResponse>() {

                          @Override
                          public void onSuccess(QueryCommandResponse res) {
                              applySettings(res.getList());

                          }

                          @Override
                          public void onFail(int errorCode, String msg) {
                              // Error 30003 shows the wifi_not_conf alert, whose confirm button
                              // closes the page; the return skips ApiCallback's default failure
                              // handling.
                              if (errorCode == 30003) {
                                  getTipsDialogHelper(AdminActivity.this).showAlertWithOptions(getString(R.string.tips),
                                                                             getString(R.string.wifi_not_conf),
                                                                             false,
                                                                             getString(R.string.confirm),
                                                                             new BaseDialog.ButtonCallback() {
                                                                                 @Override
                                                                                 public void onAction(Dialog dialog) {
                                                                                     finish();
                                                                                 }
                                                                             }
                                                                             ,
                                                                             null, null);
                                  return;
                              }
                              // Every other error code falls through to ApiCallback's default
                              // handling.
                              super.onFail(errorCode, msg);
                          }

                          @Override
                          public void onFinish() {
                              super.onFinish();
                          }
                      });
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        int eventType = 0;
        int i = view.getId();
        switch (i) {
            case R.id.ll_change_pwd: // 修改密码
                Intent intent = ByteUtils.createDeviceIntent(this,SetPasswordActivity.class,deviceInfo);
                // Password type extra is 1 in connected mode and 5 in remote mode; the return
                // means no admin command is sent for this row.
                intent.putExtra("KEY_PWD_TYPE",autoConnect?1:5);
                intent.putExtra("PS_CHANGE_TYPE",true);
                startActivity(intent);
                return;
            case R.id.ll_disable_device:
                // 禁用设备（冻结设备）
                eventType = binding.switchOne.isChecked() ? 54 : 53;
                // When unchecked, bit 11 and then bit 12 are set, e.g. 0 → 2048 → 6144; when
                // checked, only bit 11 is cleared and bit 12 keeps its value.
                disableFlags = binding.switchOne.isChecked() ? disableFlags & ~(1<<11) : disableFlags | (1<<11);
                disableFlags = binding.switchOne.isChecked() ? disableFlags : disableFlags | (1<<12);
                break;
            case R.id.ll_disable_reset:
                // 恢复出厂设置
                if (!binding.switchOne.isChecked() && !binding.switchTwo.isChecked()) {
                    // 设备禁用或禁止修改密码时不切换恢复出厂设置
                    eventType = binding.switchThree.isChecked() ? 55 : 56;
                    disableFlags = binding.switchThree.isChecked() ? disableFlags & ~(1<<12) : disableFlags | (1<<12);

                    disableFlags = binding.switchThree.isChecked() ? disableFlags & ~(1<<8) : disableFlags;
                } else {
                    // Nothing is sent while either the disable-device or the
                    // disable-local-password switch is on.
                    return;
                }
                break;
            case R.id.sending_disable_change_pwd:
            case R.id.sending_disable_device:
            case R.id.sending_disable_reset:
                // a command is on its way to the device: its detail (AdminOperate)
                bundle.putInt("eventType", i == R.id.sending_disable_change_pwd ? 1 : i == R.id.sending_disable_device ? 2 : 3);
                bundle.putString("title", getString(i == R.id.sending_disable_change_pwd ? R.string.forbidden_change_pwd
                        : i == R.id.sending_disable_device ? R.string.disable_device : R.string.disable_reset));
                startActivity(ByteUtils.createDeviceIntent(this, AdminOperateActivity.class, deviceInfo).putExtra("bundle", bundle));
                return;
            case R.id.ll_disable_local_change_pwd:
                // 禁用本地修改密码
                eventType = binding.switchTwo.isChecked() ? 51 : 50;
                disableFlags = binding.switchTwo.isChecked() ? disableFlags & ~(1<<8) : disableFlags | (1<<8);

                disableFlags = binding.switchTwo.isChecked() ? disableFlags : disableFlags | (1<<12);
                break;

        }
        // disableFlags has already been updated on both paths, but only the connected path sends
        // the word; the remote path sends just eventType.
        if(autoConnect){
            // 自动连接
            IntParamCommand command = new IntParamCommand(this, connection, disableFlags,
                                                          new AdminOperateCallback(this,eventType));
            command.enqueue();
        }else { // 远程控制
            // The alert's button dismisses every dialog of dialogHelper; the request below is sent
            // at once without waiting for the alert.
            dialogHelper.showSimpleAlert(getString(R.string.tips),getString(R.string.remote_operate_tips), new BaseDialog.ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    getWarnDialogHelper(AdminActivity.this).dismissAll();
                }
            });
            RetrofitHelper.getApiService()
                          .sendCommand(buildCommandParams(eventType))
                          .compose(ByteUtils.loadingTransformer(this))
                          .compose(bindToLifecycle())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new AdminCommonCallback(this));
        }
    }

    public final void applySettings(List<SettingBean> list) {
        TextView tv = null;
        SwitchCompat switchCompat = null;
        // Type "1" maps to switchTwo/textOne, "2" to switchOne/textTwo and "3" to
        // switchThree/textThree, matching the disableFlags bits. Other types are skipped, and an
        // empty list changes nothing.
        for (SettingBean settingBean : list) {
            if ("1".equals(settingBean.getType())) {
                tv = binding.textOne;
                switchCompat = binding.switchTwo;
            } else if ("2".equals(settingBean.getType())) {
                tv = binding.textTwo;
                switchCompat = binding.switchOne;
            }else if ("3".equals(settingBean.getType())) {
                tv = binding.textThree;
                switchCompat = binding.switchThree;
            } else {
                continue;
            }
            if (switchCompat != null) {
                // commandStatus sets the switch, and commandSendStatus decides whether the row's
                // pending-command text is shown.
                switchCompat.setChecked(settingBean.isCommandStatus());
                // 是否有命令下发
                tv.setVisibility(settingBean.isCommandSendStatus() ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * 构建命令参数
     */
    public final Map<String, Object> buildCommandParams(int eventType) {
        // Shared by the remote path of onClick and by updateSetting; AdminOperateActivity builds
        // the same four keys inline.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", deviceInfo.getMac());
        params.put("deviceType", deviceInfo.getDeviceType());
        params.put("eventType", eventType);
        params.put("userId", UserInfoTools.getUserId(this));
        return params;
    }

    public final void updateSetting(int eventType) {
        RetrofitHelper.getApiService()
                      .updateAdminSetting(buildCommandParams(eventType))
                      .compose(ByteUtils.loadingTransformer(this))
                      .compose(bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new ApiCallback<CommonResponse>() {

                          // A successful update needs no UI change, and failures use ApiCallback's
                          // default handling.
                          @Override
                          public void onSuccess(CommonResponse res) {

                          }

                      });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created after super.onCreate(), and deviceInfo is then read for the page
        // title.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_admin);
        binding.setItem(createConfirmDialog(deviceInfo.getDeviceName()));

    }

}
