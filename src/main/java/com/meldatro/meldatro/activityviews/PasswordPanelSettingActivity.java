/*
 * Settings screen for the lock's common panel password and one-time passwords, plus server-side
 * notification subscriptions for each. On connect it shows a blocking loading dialog and queues a
 * read of the common password, whose callback receives this activity; updatePanelViews sets the
 * switch and option rows from one boolean. Row taps either queue BLE delete or add tasks or open
 * SetPasswordActivity for a result, and most of them also post an event map from buildEventParams
 * through ApiClient. myKey, looked up by device MAC in onCreate, supplies the key name and uid for
 * these requests.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.QueryFollowKeyResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.LogUtils;
import dialog.DialogManager;
import net.gardanex.ApiCallback;
import app.ble.command.PasswordCommand;
import app.ble.command.PasswordTask;
import app.ble.command.ReadListCommand;
import app.lock.command.LockCommand;
import app.lock.command.PasswordType;
import app.device.ui.BaseActivity;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.AbstractOwnerPwdBinding;
import app.activity.callbacks.PasswordPanelCallback;
import app.activity.callbacks.PasswordPanelCallback2;
import app.activity.callbacks.PasswordPanelClearCallback;
import app.activity.callbacks.PasswordPanelLoginDialogCallback;
import app.activity.callbacks.PasswordPanelOtpCallback;
import app.device.control.SharePanelModel;
import app.lifecycle.ApiClient;
import app.util.ByteUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PasswordPanelSettingActivity extends BleDeviceActivity implements View.OnClickListener {
    private static final int REQUEST_PASSWORD_SETUP = 2001;
    public AbstractOwnerPwdBinding binding;
    public MyKey myKey;

    @Override
    public void onConnected() {
        super.onConnected();

        // The user cannot cancel this dialog, so it stays up until other code dismisses it.
        dialogHelper.showUnCancelableLoading(getString(R.string.reading_dev_info));

        PasswordCommand panelPwdCmd = new PasswordCommand(this, connection, PasswordType.CommonPWD, new PasswordPanelCallback(this));

        panelPwdCmd.enqueue();
    }

    // status : true on, false , off
    public final void subscribeEvent(String eventType, final boolean status) {
        // Only a logged-in user reaches the server. The map carries the device MAC, the on/off
        // status, the event type ("normalBoardKey" or "shareBoardKey" in this class), the key uid
        // and the user's id and name.
        if (UserInfoTools.isLogin(this)) {
            Map<String, Object> map = LogUtils.newMap();

            map.put("devMac", deviceInfo.getMac());
            map.put("status", status);
            map.put("eventType", eventType);
            map.put("keyUid", myKey.getKeyUid());
            map.put("userId", UserInfoTools.getUserId(this));
            map.put("userName", UserInfoTools.getUsername(this));
            map.put("devName", deviceInfo.getDevice().getName());

            // The request runs on the io scheduler, its result is delivered on the main thread,
            // and bindToLifecycle ties the subscription to this activity. Success does nothing
            // here; failures go to ApiCallback's default handling.
            RetrofitHelper.getApiService()
                    .addSubscribe(map)
                    .compose(ByteUtils.loadingTransformer(this))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<SubscribeResponse>() {
                        @Override
                        public void onException(ApiCallback.ApiException throwable) {
                            super.onException(throwable);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            super.onFail(errCode, errMsg);
                        }

                        @Override
                        public void onSuccess(SubscribeResponse json) {

                        }
                    });

        } else {
            // When not logged in, a confirm dialog asks the user to log in, and
            // PasswordPanelLoginDialogCallback handles the answer.
            dialogHelper.showConfirmAlert(this.getString(R.string.tips),
                    this.getString(R.string.need_login), new PasswordPanelLoginDialogCallback(this), null);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.enable_panel_pwd_lt:
                // 点击打开或关闭面板密码, 如果密码是打开的则删除
                if (binding.pwdSwitch.isChecked()) {
                    PasswordTask deletePasswordTask = new PasswordTask(this, connection, (short) 0, PasswordType.CommonPWD, LockCommand.Delete, null, new PasswordPanelCallback2(this));
                    deletePasswordTask.enqueue();
                    ApiClient.getInstance().postData(new WeakReference<BaseActivity>(this), buildEventParams("0W", "1"));
                    subscribeEvent("normalBoardKey", false);
                    binding.panelPwdNotifyLayout.setVisibility(View.GONE);
                    return;
                }
                // With the switch off, the set-password screen opens in style 3; style 2 is used
                // for changing an existing password.
                openSetPassword(3);
                break;
            case R.id.change_pwd_lt:
                openSetPassword(2);
                break;
            case R.id.enable_one_time_pwd_lt:
                // Turning one-time passwords off queues a Delete list command with id 0 and posts
                // event 0X/1.
                if (binding.oneTimePwdSwitch.isChecked()) {
                    ReadListCommand readCmd = new ReadListCommand(this, connection, LockCommand.Delete, (short) 0, new PasswordPanelClearCallback(this));
                    readCmd.enqueue();
                    ApiClient.getInstance().postData(new WeakReference<BaseActivity>(this), buildEventParams("0X", "1"));
                } else {
                    // This local myKey shadows the field and is found by the connection's MAC. If
                    // none exists, no Add command is sent, but event 0X/2 is still posted.
                    MyKey myKey = ByteUtils.findFirst(MyKey.class, "mac", connection.getMac());

                    if (myKey != null)
                    {
                        ReadListCommand readCmd = new ReadListCommand(this, connection, LockCommand.Add, (short) myKey.getKey_id(), new PasswordPanelOtpCallback(this));
                        readCmd.enqueue();
                    }
                    ApiClient.getInstance().postData(new WeakReference<BaseActivity>(this), buildEventParams("0X", "2"));
                }
                break;
            case R.id.enable_panel_pwd_notify_lt:
                // The switch is flipped first and its new value is sent. For example, an unchecked
                // switch becomes checked, and subscribeEvent("normalBoardKey", true) follows.
                binding.pwdNotifySwitch.setChecked(!binding.pwdNotifySwitch.isChecked());
                subscribeEvent("normalBoardKey", binding.pwdNotifySwitch.isChecked());
                break;
            case R.id.enable_one_time_pwd_notify_lt:
                // Same flip-then-send pattern for one-time password notifications, under
                // "shareBoardKey".
                binding.oneTimePwdNotifySwitch.setChecked(!binding.oneTimePwdNotifySwitch.isChecked());
                subscribeEvent("shareBoardKey", binding.oneTimePwdNotifySwitch.isChecked());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All five rows route to onClick; binding exists here because onCreate has already run.
        binding.changePwdLayout.setOnClickListener(PasswordPanelSettingActivity.this);
        binding.oneTimePwdLayout.setOnClickListener(PasswordPanelSettingActivity.this);
        binding.panelPwdLayout.setOnClickListener(PasswordPanelSettingActivity.this);
        binding.oneTimePwdNotifyLayout.setOnClickListener(PasswordPanelSettingActivity.this);
        binding.panelPwdNotifyLayout.setOnClickListener(PasswordPanelSettingActivity.this);
    }

    /**
     * Static accessors give code that holds only the activity access to the base class's
     * dialogHelper and deviceInfo.
     */
    public static DialogManager getDialogHelper(PasswordPanelSettingActivity activity) {
        return activity.dialogHelper;
    }

    public static DeviceInfo getDeviceInfo(PasswordPanelSettingActivity activity) {
        return activity.deviceInfo;
    }

    /**
     * Returns the same field as getDeviceInfo.
     */
    public static DeviceInfo getCurrentDeviceInfo(PasswordPanelSettingActivity activity) {
        return activity.deviceInfo;
    }

    /**
     * Builds the event map for ApiClient: deviceMac, devName, eventType and event, plus keyName
     * only when myKey was found. For example, buildEventParams("0W", "2") after a successful setup
     * gives eventType "0W" and event "2". The MAC key here is "deviceMac", while subscribeEvent
     * uses "devMac".
     */
    public final Map<String, Object> buildEventParams(String eventCode, String valueCode) {
        Map<String, Object> map = LogUtils.newMap();
        map.put("deviceMac", deviceInfo.getMac());
        map.put("devName", deviceInfo.getName());// 设备名
        if (myKey != null) {
            map.put("keyName", myKey.getKeyName());  // 钥匙名
        }
        map.put("eventType", eventCode);
        map.put("event", valueCode);
        return map;
    }

    /**
     * One flag drives all three views: true checks the switch and shows the change row and the
     * options panel; false unchecks it and removes both with GONE.
     */
    public final void updatePanelViews(boolean isSet)
    {
        binding.pwdSwitch.setChecked(isSet);
        binding.changePwdLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
        binding.panelPwdOptionsLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server whether the user follows eventCode on this device and copies the answer into
     * a switch.
     */
    public final void queryFollowStatus(final String eventCode) {
        Map<String, Object> map = LogUtils.newMap();
        map.put("devMac", deviceInfo.getMac());
        map.put("keyUid", myKey.getKeyUid());
        map.put("eventType", eventCode);
        map.put("userId", UserInfoTools.getUserId(this));
        RetrofitHelper
                .getApiService()
                .queryFollowKeyStatus(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<QueryFollowKeyResponse>() {
                    @Override
                    public void onSuccess(QueryFollowKeyResponse json) {
                        // "normalBoardKey" selects the panel-password notify switch; any other
                        // value selects the one-time one.
                        SwitchCompat switchCompat = "normalBoardKey".equals(eventCode) ? binding.pwdNotifySwitch : binding.oneTimePwdNotifySwitch;
                        switchCompat.setChecked(json.isSubscribe());
                    }

                    @Override
                    public void onException(ApiCallback.ApiException throwable) {
                        super.onException(throwable);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                    }
                });

    }

    /**
     * The style goes out as KEY_PWD_TYPE with PS_CHANGE_TYPE true; results return under 2001,
     * which differs from the monitor screen's 2000.
     */
    public void openSetPassword(int style)
    {
        Intent changePwdIntent = ByteUtils.createDeviceIntent(this, SetPasswordActivity.class, deviceInfo);

        changePwdIntent.putExtra("PS_CHANGE_TYPE", true);
        changePwdIntent.putExtra("KEY_PWD_TYPE", style);

        startActivityForResult(changePwdIntent, REQUEST_PASSWORD_SETUP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_PASSWORD_SETUP)
        {
            // RESULT_OK means a password is now set: the views switch to the set state and event
            // 0W/2 is posted. The owner name is shown if a key exists. Notifications restart off,
            // with their row visible again after a delete had hidden it.
            if(resultCode == RESULT_OK)
            {
                updatePanelViews(true);
                ApiClient.getInstance().postData(new WeakReference<BaseActivity>(this), buildEventParams("0W", "2"));

                if(myKey != null) {
                    binding.ownerName.setText(myKey.getKeyName());
                }

                binding.pwdNotifySwitch.setChecked(false);
                binding.panelPwdNotifyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_password_panel_setting);
        String name = getString(R.string.setting_password_panel);

        // The close handler acts like the back button.
        SharePanelModel model = new SharePanelModel(name, new SharePanelModel.CloseListener() {
            @Override
            public void onClosed() {
                PasswordPanelSettingActivity.this.onBackPressed();
            }
        });

        binding.setViewModel(model);

        // myKey stays null when no key matches the MAC; buildEventParams and onActivityResult
        // check for that.
        myKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
    }


}
