/*
 * Walks a newly found device through its first set-up: a ViewPager of intro pages, a chain of BLE
 * reads once connected, a firmware check, a hand-off to the install guide, and finally a control
 * screen. After onConnected the power level is read, and handleDeviceStatus then either raises a
 * low-battery error or queues a time sync. startVersionCheck and checkFirmwareUpdate feed
 * showUpdateDialog and openFirmwareUpdate through callback objects that use the static bridge
 * methods. The install guide is started for request 1000, and its RESULT_OK extras (name, lock
 * type, install type) decide whether a second intro screen (1001) runs before finishInitFlow.
 * initDone is shared with onDestroy to decide whether to drop the connection.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.activity.callbacks.DeviceInitCallback;
import app.activity.callbacks.DeviceInitCallback2;
import app.activity.callbacks.DeviceInitLocationListener;
import app.activity.callbacks.DeviceInitVersionCallback;
import app.activity.callbacks.DeviceInitDialogListener;
import app.activity.callbacks.DeviceInitDialogCallback;
import app.activity.callbacks.DeviceInitVersionCallback2;
import app.adapter.DeviceInitPagerAdapter;
import app.ble.command.PowerLevelCommand;
import app.ble.command.VersionCommand;
import app.ble.command.TimeSyncTask2;
import app.device.ui.BleDeviceActivity;
import app.device.ui.ErrorHandler;
import app.lifecycle.IpLocationTask;
import app.lifecycle.ToastUtils;
import app.lock.error.LowBatteryException;
import app.model.holder.BoolHolderA;
import app.util.ByteUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInitActivity extends BleDeviceActivity {
    /** Set while the set-up flow runs (this screen starts it). */
    public boolean isInitPage;

    /**
     * Given to the error handler in onCreate, so dismissing that handler's no-op error dialog also
     * closes this screen.
     */
    public ErrorHandler.Callback finishListener = new ErrorHandler.Callback() {
        @Override
        public void onDismissed() {
            finish();
        }
    };
    public Button nextButton;//下一步按钮
    public ViewPager viewPager;//引导页容器
    public DeviceInitPagerAdapter pagerAdapter;
    /**
     * Set only by finishInitFlow; onDestroy reads it so the connection is kept once set-up has
     * finished.
     */
    public boolean initDone = false;

    public Context context3;

    /**
     * Stays null until filled from outside this class; checkFirmwareUpdate does nothing while it
     * is null or has no firmware version.
     */
    public DeviceVersionInfo deviceVersionInfo;

    //新锁的相关参数  start
    public String countryCode;
    /**
     * Both start at 0 and are overwritten in onActivityResult from the guide's result, falling
     * back to 1 when an extra is absent, then passed on to IntroductionBeforeUsingActivity.
     */
    public byte lockType; //锁类型
    public byte installType; //安装方式
    //新锁的相关参数  end

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_init);
        isInitPage = true;

        context3 = this;

        nextButton = (Button) findViewById(R.id.next_btn);
        pagerAdapter = new DeviceInitPagerAdapter(this, deviceInfo);
        viewPager = (ViewPager) findViewById(R.id.init_viewpager);
        viewPager.setAdapter(pagerAdapter);
        EventBus.getDefault().register(this);

        errorHandler.noOpCallback = finishListener;

        // 在后台线程中查询位置信息
        DeviceInitLocationListener locationListener = new DeviceInitLocationListener(DeviceInitActivity.this);
        // The IP-based location lookup runs on a plain thread so onCreate is not blocked; its
        // results arrive through DeviceInitLocationListener, which holds this activity.
        Thread locationRunnable = new Thread(new IpLocationTask(locationListener));
        locationRunnable.start();
    }

    public void setNextButtonText(String text) {
        nextButton.setText(text);
    }

    /**
     * Page 0 leaves the flow; any other page steps back one and resets the button label.
     */
    public void onPreviousClick(View view) {//上一页
        int i = viewPager.getCurrentItem();
        if (i == 0) {
            this.finish();
        } else {
            setNextButtonText(getString(R.string.start_now));
            viewPager.setCurrentItem(i - 1, true);
        }
    }

    public void onNextClick(View view) {//下一页
        int i = viewPager.getCurrentItem();
        // On the last page (index length - 1, e.g. 2 for three layouts) the install guide opens
        // for request 1000 instead of advancing; countryCode is forwarded as it stands and may
        // still be null.
        if (i == pagerAdapter.layoutIds.length - 1) {
            Intent intent = ByteUtils.createDeviceIntent(context3, DeviceInstallGuideActivity.class, deviceInfo);
            intent.putExtra("countryCode", countryCode);
            startActivityForResult(intent, 1000);

        } else {
            setNextButtonText(getString(R.string.next));
            viewPager.setCurrentItem(i + 1, true);
        }
    }

    @Override
    public void onActivityResult(int requstCode, int resultCode, Intent data) {
        String str = "requestCode" + requstCode + "---------resultCode:" + requstCode;
        // Any non-OK result, such as a cancelled guide, leaves this screen where it is.
        if (resultCode != RESULT_OK)
            return;
        switch (requstCode) {
            case 1000:
                // The name is updated only when data is present; missing type extras fall back to
                // 1.
                if (data != null) {
                    String newName = data.getStringExtra("NEW_DEVICE_NAME_KEY");
                    deviceInfo.updateName(newName);
                    lockType = data.getByteExtra("LOCK_TYPE_KEY", (byte) 1);
                    installType = data.getByteExtra("INSTALL_TYPE_KEY", (byte) 1);
                }
                // Devices that are neither smart locks nor type 10 get a further intro screen
                // (request 1001) and break out of the switch; smart locks and type 10 fall through
                // into case 1001 and finish straight away.
                if (!deviceInfo.isSmartLock() && deviceInfo.getDeviceType()!=10 ) {
                    Intent in = ByteUtils.createDeviceIntent(context3, IntroductionBeforeUsingActivity.class, deviceInfo);
                    in.putExtra("LOCK_TYPE_KEY", lockType);
                    in.putExtra("INSTALL_TYPE_KEY", installType);
                    startActivityForResult(in, 1001);
                    break;
                }

            case 1001:
                // Reached either from the intro screen's OK result or by fall-through from case
                // 1000.
                finishInitFlow();
                break;

        }
    }

    @Override
    public void onConnected() {
        super.onConnected();

        // The power read is queued and the loading dialog shown only while the connection is still
        // up; the dialog is later closed through hideLoading, handleDeviceStatus or the timeout
        // and failure paths.
        if (ensureConnected()) {
            new PowerLevelCommand(this, connection, new DeviceInitCallback(this)).enqueue();
            showLoadingDialog(getString(R.string.reading_dev_info), false);
        }
    }


    /**
     * Static bridge that lets callback objects queue the version read on this activity's
     * connection; results go to DeviceInitVersionCallback.
     */
    public static void startVersionCheck(DeviceInitActivity presenter) {
        VersionCommand task = new VersionCommand(presenter, presenter.connection, new DeviceInitVersionCallback(presenter));
        task.enqueue();
    }

    /**
     * 固件升级检测
     */
    public final void checkFirmwareUpdate() {
        // Runs on every onResume, so it returns early until a firmware version has been read.
        if (deviceVersionInfo == null || TextUtils.isEmpty(deviceVersionInfo.firmwareVersion))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("apkType", getString(R.string.apk_type));
        map.put("deviceModel", deviceInfo.getDeviceModel());
        map.put("localVersionCode", deviceVersionInfo.firmwareVersion);

        if (deviceVersionInfo != null) {
            // versionType is oad1.1 for any hardware version other than null or exactly HW-V1.0;
            // e.g. HW-V1.1 sends oad1.1, while HW-V1.0 sends oad1.0.
            String version = "oad1.0";
            if (deviceVersionInfo.hardwareVersion != null && !"HW-V1.0".equals(deviceVersionInfo.hardwareVersion))
                version = "oad1.1";
            map.put("versionType", version);
        }

        // The request is bound to the activity lifecycle, shows a loading indicator, runs on the
        // IO scheduler and delivers to DeviceInitVersionCallback2 on the main thread.
        RetrofitHelper.getApiService().checkNewVersion(map)
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceInitVersionCallback2(DeviceInitActivity.this));
    }

    //显示确认升级对话框
    public final void showUpdateDialog(VersionCheckResponse response) {
        // No dialog appears when the server reports no newer version; confirm goes to
        // DeviceInitDialogListener and cancel to DeviceInitDialogCallback.
        if (response.isHasNewVersion())
            dialogHelper.showAlertWithOptions(getString(R.string.tips), getString(R.string.firmware_update_tips), false, getString(R.string.confirm), new DeviceInitDialogListener(this),
                    getString(R.string.cancel), new DeviceInitDialogCallback(DeviceInitActivity.this));
    }

    public static void callOpenFirmwareUpdate(DeviceInitActivity presenter) {
        presenter.openFirmwareUpdate();
    }

    /**
     * getController and getPresenter both hand out the same errorHandler to outside callbacks.
     */
    public static ErrorHandler getController(DeviceInitActivity presenter) {
        return presenter.errorHandler;
    }

    public static void showUpdateDialogFor(DeviceInitActivity presenter, VersionCheckResponse response) {
        presenter.showUpdateDialog(response);
    }

    public static ErrorHandler getPresenter(DeviceInitActivity presenter) {
        return presenter.errorHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindDeviceSuccess(BoolHolderA result) {//绑定账号成功
        // Only a true value raises the user level to 1; false leaves it unchanged.
        if (result.value == true) {
            deviceInfo.setUserLevel(1);
        }
    }

    /*
     * 根据设备状态：低电量时报错，否则进行时间同步
     */
    public void handleDeviceStatus(int status) {
        // Status values up to 15 count as low battery: 15 stops with LowBatteryException, while 16
        // goes on to a time sync if still connected.
        if (status <= 15) {//低电量
            dismissDialog();
            errorHandler.handleError(new LowBatteryException());
        } else if (ensureConnected()) {
            TimeSyncTask2 timeSyncTask = new TimeSyncTask2(this, connection, new DeviceInitCallback2(this));
            timeSyncTask.enqueue();
        }
    }


    /**
     *
     * 操作超时回调
     */
    public void onOperationTimeout() {
        dismissDialog();
        ToastUtils.showToast(this, getString(R.string.operation_timeout));
    }

    //打开固件升级页面
    public final void openFirmwareUpdate() {
        Intent intent = ByteUtils.createDeviceIntent(this, FirmwareUpdateActivity.class, deviceInfo);
        // The version info read earlier is passed along as EXTRA_VERSION.
        intent.putExtra("EXTRA_VERSION", deviceVersionInfo);
        startActivity(intent);
    }

    //已经初始化完成--进入首页
    public final void finishInitFlow() {
        // initDone must be set before finish so onDestroy keeps the connection; device type 10
        // opens PadlockControlActivity, every other type opens SlcDeviceControlActivity, and both
        // are flagged DEVICE_IS_INIT.
        initDone = true;
        deviceInfo.setInit();
        Intent intent=null;
        if(deviceInfo.getDeviceType()==10) {
            intent = ByteUtils.createDeviceIntent(context3, PadlockControlActivity.class, deviceInfo);
        }else{
             intent = ByteUtils.createDeviceIntent(context3, SlcDeviceControlActivity.class, deviceInfo);
        }
        intent.putExtra("DEVICE_IS_INIT", true);
        startActivity(intent);
        finish();
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void onTimeSyncFailed() {
        dismissDialog();
        ToastUtils.showToast(DeviceInitActivity.this, getString(R.string.time_sync_failed));
    }

    @Override
    public void onDestroy() {
        // The connection is dropped only when set-up did not finish.
        if (!initDone) {
            disconnectIfConnected();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        checkFirmwareUpdate();
    }

}
