/*
 * Drives a device's lock from a slide view and shows its name and battery. A slide fires
 * onUnlockStart, which builds a 22-byte command from the stored key for the device's MAC, sends it
 * as hex to the server and starts a 30-second timeout. The result arrives as an EventBus
 * StringPair of MAC and code. Success cancels the timeout and schedules a relock after 6 seconds,
 * and relock queues a disconnect task 2 seconds later. All timers share one handler, cleared in
 * onDestroy along with the EventBus registration.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.util.LogUtils;
import app.util.ByteUtils;
import app.ui.binding2.LockBatteryBinding;
import app.activity.callbacks.WifiBluetoothDisconnectTask;
import app.activity.callbacks.WifiDeviceControlCallback;
import app.activity.callbacks.WifiUnlockCallback;
import app.model.holder.StringPair;
import app.device.control.TextPairModel;
import app.device.ui.BluetoothActivity;
import dialog.BaseDialog;
import app.lock.curve.BatteryCurve;
import com.zhpan.lockview.listener.OnLockOperateListener;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class WifiDeviceControlActivity extends BluetoothActivity implements OnLockOperateListener {
    public LockBatteryBinding binding;
    public TextPairModel viewModel;
    public String serialNo;
    public Handler handler;

    /**
     * Runs 30 seconds after an unlock request unless success or a warning removed it: re-enables
     * sliding, shows the locked text and offers only the return action, which finishes the screen.
     */
    public Runnable lockTimeoutTask = new Runnable() {
        @Override
        public void run() {
            binding.lockView.resetSlide();
            binding.lockView.setCanSlide(true);
            String text = getString(R.string.device_control_lock);
            setLockDisplay(true, text);
            WifiDeviceControlActivity.this.dialogHelper.showAlertWithOptions(
                    WifiDeviceControlActivity.this.getString(R.string.tips),
                    WifiDeviceControlActivity.this.getString(R.string.net_unlock_timeout),
                    false,
                    WifiDeviceControlActivity.this.getString(R.string.go_back_list),
                    new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            WifiDeviceControlActivity.this.finish();
                        }
                    },
                    null, null);
        }
    };

    public Runnable relockTask = new Runnable() {
        @Override
        public void run() {
            relock(WifiDeviceControlActivity.this);
        }
    };

    /**
     * Shows the locked state with a blank label, then runs the disconnect task after 2 seconds.
     */
    public static void relock(WifiDeviceControlActivity activity) {
        activity.setLockDisplay(true, " ");
        activity.handler.postDelayed(
                new WifiBluetoothDisconnectTask(activity),
                2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局到 View，没有 Presenter
        binding = (LockBatteryBinding) DataBindingUtil.setContentView(this, R.layout.activity_wifi_device_control);
        viewModel = new TextPairModel();
        handler = new Handler();
        binding.setViewModel(viewModel);
        // 设置开锁监听
        binding.lockView.setOnLockOperateListener(this);
        serialNo = getIntent().getStringExtra("serial_no");
        binding.lockView.setLockState(true);
        binding.lockView.setLockStateText(true, getString(R.string.device_control_lock));
        binding.lockView.setSlideHints(getString(R.string.slide_bottom_unlock), "");
        binding.lockView.setTipsVisible(false);
        viewModel.firstText.set(deviceInfo.getName());
        // Lets onOperateResult receive unlock results; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches device status by MAC on every resume, tied to the lifecycle and answered on the main
     * thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> params = LogUtils.newMap();
        params.put("deviceMac", deviceInfo.getMac());
        RetrofitHelper.getApiService().getDeviceStatus(params)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WifiDeviceControlCallback(this));
    }
    
    public final void setLockDisplay(boolean locked, String value) {
        // 修改开锁状态
        binding.lockView.setLockState(locked);
        // 修改后面对应文案
        binding.lockView.setText(value);
    }

    @Override
    public void onLockPrepared() {
    }

    /**
     * Sliding stays off until a result, timeout or warning. Expects a stored key for this MAC with
     * at least 16 bytes of key data. Layout: four fixed header bytes, key at bytes 4 to 19, token
     * at 20, zero at 21.
     */
    @Override
    public void onUnlockStart() {
        binding.lockView.setCanSlide(false);
        MyKey key = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
        byte[] unlockBleData = new byte[22];
        unlockBleData[0] = (byte) 0x02;
        unlockBleData[1] = (byte) 0x12;
        unlockBleData[2] = (byte) 0x01;
        unlockBleData[3] = (byte) 0x0A;
        System.arraycopy(key.getKeyData(), 0, unlockBleData, 4, 16);
        unlockBleData[20] = key.getToken();
        unlockBleData[21] = (byte) 0x00;
        Map<String, Object> actionParams = LogUtils.newMap();
        actionParams.put("devMac", deviceInfo.getMac());
        actionParams.put("serialNo", serialNo);
        String unlockString = "";
        // Each byte becomes two lowercase hex digits, 0x0A as 0a and -1 as ff, giving 44
        // characters.
        for (byte b : unlockBleData) {
            unlockString = LogUtils.newBuilder(unlockString).append(String.format("%02x", b)).toString();
        }
        actionParams.put("commandData", unlockString);
        RetrofitHelper.getApiService().doorbellOpen(actionParams)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WifiUnlockCallback(this, true));
        // Only a success result or showWarning cancels this timeout.
        this.handler.postDelayed(lockTimeoutTask, 30 * 1000);
    }
    
    /**
     * Values up to 100 are shown as given; larger values are converted by a curve chosen from
     * device type and profile version. While charging the charging label replaces the percentage.
     */
    public void updateBattery(int battery, boolean isCharging) {
        if (battery > 100) {
            BatteryCurve batteryCurve = BatteryCurve.create(deviceInfo.getDeviceType(), deviceInfo.getDeviceProfileVersion());
            battery = batteryCurve.toPercent(battery);
        }
        binding.batteryView.setBatteryState(battery, isCharging);
        binding.layoutRoot.setVisibility(View.VISIBLE);
        if (isCharging) {
            viewModel.secondText.set(this.getString(R.string.charging));
        } else {
            viewModel.secondText.set(battery + "%");
        }
    }

    @Override
    public void onLockStart() {
    }

    @Override
    public void onNotPrepared() {
    }

    @Override
    public void onUnLockPrepared() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeout, relock and disconnect tasks so none runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Acts only on pairs whose first value equals this device's MAC. Code 1 shows unlocked and a
     * success alert, schedules relock and cancels the timeout; codes 2 to 6 warn; code 7 cancels a
     * pending relock, shows locked and disconnects after 2 seconds; other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperateResult(StringPair pair) {
        if (!pair.first.equals(deviceInfo.getMac())) {
            return;
        }
        if ("1".equals(pair.second)) {
            binding.lockView.resetSlide();
            binding.lockView.setCanSlide(false);
            setLockDisplay(false, getString(R.string.device_control_unlock));
            WifiDeviceControlActivity.this.dialogHelper.showAlertWithOptions(
                    WifiDeviceControlActivity.this.getString(R.string.tips),
                    WifiDeviceControlActivity.this.getString(R.string.net_unlock_success),
                    false,
                    WifiDeviceControlActivity.this.getString(R.string.go_back_list),
                    new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            WifiDeviceControlActivity.this.finish();
                        }
                    },
                    null, null);
            // 6s 后再把设备锁上
            handler.postDelayed(relockTask, 6 * 1000);
            handler.removeCallbacks(lockTimeoutTask);
        } else {
            if ("2".equals(pair.second)) {
                // 弹提示框，密码或钥匙无效
                showWarning(R.string.key_invalid);
            } else if ("3".equals(pair.second)) {
                // 弹提示框，该钥匙已被禁用
                showWarning(R.string.key_disable);
            } else if ("4".equals(pair.second)) {
                // 弹提示框，防撬警报，请联系管理员
                showWarning(R.string.anti_lock_hint);
            } else if ("5".equals(pair.second)) {
                // 弹提示框，锁体被冻结，暂时无法使用
                showWarning(R.string.error_lock_freeze);
            } else if ("6".equals(pair.second)) {
                // 弹提示框，已经外网删除
                showWarning(R.string.cancel_local);
            } else if ("7".equals(pair.second)) {
                handler.removeCallbacks(relockTask);
                setLockDisplay(true, " ");
                handler.postDelayed(new WifiBluetoothDisconnectTask(this), 2000);
            }
        }
    }

    /**
     * Cancels the unlock timeout, shows the message and leaves the lock view reset, not slidable
     * and marked as not connected.
     */
    public final void showWarning(int messageResId) {
        handler.removeCallbacks(lockTimeoutTask);
        this.dialogHelper.showSimpleAlert(getString(R.string.warning), getString(messageResId),
                new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        binding.lockView.resetSlide();
        binding.lockView.setCanSlide(false);
        binding.lockView.setBluetoothConnect(false);
    }
}
