/*
 * Takes the user through a paged calibration and lock/unlock test of a BLE lock.
 * CalibrationPagerAdapter gets this activity as its InstallSelection, and open, refresh and close
 * act on the current ViewPager page. Page 0 runs a LockControlTask. Pages 1 and 2 move ahead and
 * queue a lock or an unlock on the EncryptedLockSession made in onConnected, whose listener closes
 * the progress dialog or shows an error. The screen ends through finishOrOpenHelp, which either
 * sets a result and finishes or opens InstallHelpActivity for a result. Install choices come from
 * the InstallDevInfo extra, and without it the screen closes at once.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.InstallDevInfo;

import app.main.client.adapter.CalibrationPagerAdapter;
import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.DeviceCalibrationCallback;
import android.support.v4.view.ViewPager;
import app.ui.binding2.ViewPagerBindingBase;
import app.ui.InstallSelection;
import app.lifecycle.ToastUtils;
import dialog.BaseDialog;
import app.ble.command.AbstractBleTask;
import app.ble.command.EncryptedLockSession;
import app.ble.command.LockControlTask;
import app.lock.command.LockCommand;
import app.lock.error.OperationException;
import app.util.LogUtils;

public class DeviceCalibrationTestActivity extends BleDeviceActivity implements InstallSelection {

    public ViewPagerBindingBase binding;
    public ViewPager viewPager;
    public CalibrationPagerAdapter adapter;
    /**
     * Null until onConnected runs and replaced on each connection. Pages 1 and 2 of open() use it
     * after ensureConnected.
     */
    public EncryptedLockSession doorController;

    /**
     * open and refresh share this timestamp, so a tap on either within 300 ms of the last accepted
     * tap on either is ignored.
     */
    public long lastClickTime = 0;
    public InstallDevInfo installInfo = null;
    public Context context2;
    /**
     * A finished lock or unlock closes the progress dialog; the other state callbacks do nothing.
     */
    public EncryptedLockSession.LockStateListener callback = new EncryptedLockSession.LockStateListener() {
        @Override
        public void onUnlocked() {
            dismissProgress(DeviceCalibrationTestActivity.this);
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onHoldOpened() {
        }

        @Override
        public void onLocked() {
            dismissProgress(DeviceCalibrationTestActivity.this);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onEvent(OperationException e) {
            showMessageOrDismiss(DeviceCalibrationTestActivity.this, null, false);
            String msg;
            String log = "测试开关门:" + e;
            // Codes 1 and 10 both show the timeout message and 9 shows not_install. Code 6 opens
            // the low-battery dialog and returns without a tip. Any other code gets the generic
            // message. The tip dialog is shown with openHelp true.
            switch (e.code) {
                case 1:
                    msg = context2.getString(R.string.operation_timeout);
                    break;
                case 6:
                    // low battery gets its own dialog instead of the tip
                    showLowBatteryDialog();
                    return;
                case 9:
                    msg = context2.getString(R.string.not_install);
                    break;
                case 10:
                    msg = context2.getString(R.string.operation_timeout);
                    break;
                default:
                    msg = context2.getString(R.string.lock_unlock_error);
                    break;
            }

            showTipDialog(msg, true);
        }

        
        public void onStart() {
        }

        
        public void onSuccess() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableIdleTimeout = true;
        installInfo = getIntent().getParcelableExtra("INSTALL_INFO_KEY");
        // Without the extra, the screen finishes and returns before the layout is set, so the rest
        // of onCreate never runs.
        if (installInfo == null) {
            ToastUtils.showToast(this, "Info Error.");
            finish();
            return;
        }
        LogUtils.newBuilder("****").append(installInfo.toString()).toString();
        context2 = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_calibration_test);
        viewPager = binding.viewPager;
        adapter = new CalibrationPagerAdapter(this, this, deviceInfo);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String log = requestCode + "--------------" + resultCode;
        // Any result for request 1000 sends the pager back to page 0, whatever the resultCode is.
        switch (requestCode) {
            case 1000:
                viewPager.setCurrentItem(0);
                break;
            default:
                break;

        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // The session starts in Lock mode, and open() sets lockMode again before each enqueue.
        doorController = new EncryptedLockSession(this, connection, LockCommand.Lock, true, null, callback);
    }

    /**
     * Back always sets RESULT_CANCELED and finishes, with no confirmation.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void close() {

        // Opens the help screen without asking for a result; this activity stays open underneath.
        InstallHelpActivity.start(this, deviceInfo, this.getInstallType(), this.getLockType(), this.getInstallOriType());

    }

    @Override
    public void refresh() {

        long now = System.currentTimeMillis();
        if (now - lastClickTime < 300) {
            return;
        }
        lastClickTime = now;
        // Page 0 acts as back and page 2 or 3 shows the calibration-failed tip; any other page
        // ignores the tap.
        int curPage = viewPager.getCurrentItem();
        switch (curPage) {
            case 0: {
                onBackPressed();
            }
            break;
            case 2:
            case 3: {
                showCalibrationFailed();
            }
            break;
        }
    }

    @Override
    public void open() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 300) {
            return;
        }
        lastClickTime = now;
        int curPage = viewPager.getCurrentItem();
        switch (curPage) {
            case 0: {
                // Page 0 does not move ahead here; DeviceCalibrationCallback gets the outcome of
                // the task.
                if (ensureConnected()) {
                    AbstractBleTask task = new LockControlTask(this, connection, new DeviceCalibrationCallback(DeviceCalibrationTestActivity.this));
                    showCalibratingProgress(true);
                    task.enqueue();
                }
            }
            break;
            case 1: {
                // The page moves ahead before the connection check, so it advances even when
                // ensureConnected fails and nothing is queued.
                moveToNextPage();
                if (ensureConnected()) {
                    doorController.lockMode = LockCommand.Lock;
                    doorController.enqueue();
                    showProgress(getString(R.string.locking_door_tip), true);
                }
            }
            break;
            case 2: {
                moveToNextPage();
                if (ensureConnected()) {
                    doorController.lockMode = LockCommand.Unlock;
                    doorController.enqueue();
                    showProgress(getString(R.string.openning_door_tips), true);
                }
            }
            break;
            case 3: {
                // Device type 2 ends here with RESULT_OK. Other types fall through to the page 4/5
                // handling and move ahead.
                if (deviceInfo.getDeviceType() == 2) {
                    finishOrOpenHelp(true, false);
                    return;
                }
            }
            // falls through to the next page for other device types
            case 4:
            case 5:
                moveToNextPage();
                break;
        }
    }

    /**
     * The last page finishes with success instead of moving ahead. With six pages, page 4 goes to
     * 5, and page 5 ends the screen with RESULT_OK.
     */
    public final void moveToNextPage() {
        int curPage = viewPager.getCurrentItem();
        if (curPage == adapter.pages.length - 1)
            finishOrOpenHelp(true, false);
        else {
            viewPager.setCurrentItem(curPage + 1, true);
        }
    }

    /**
     * Both progress helpers show a non-cancelable loading dialog. Passing false dismisses the
     * current dialog, and then msg is not used.
     */
    public final void showCalibratingProgress(boolean show) {
        if (show) {
            String msg = getString(R.string.calibrating_tips);
            showLoadingDialog(msg, false);
        } else
            dismissDialog();
    }

    public final void showProgress(String msg, boolean show) {
        if (show) {
            showLoadingDialog(msg, false);
        } else
            dismissDialog();
    }

    /**
     * The dialog's button ends the screen with success false. openHelp decides whether
     * InstallHelpActivity opens instead.
     */
    public final void showTipDialog(String msg, final boolean openHelp) {
        String title = getString(R.string.tips);
        dialogHelper.showSimpleAlert(title, msg, new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                finishWithResult(DeviceCalibrationTestActivity.this, false, openHelp);
            }
        });

    }

    /**
     * openHelp takes priority, and success is then ignored, since no result is set on that path.
     */
    public final void finishOrOpenHelp(boolean success, boolean openHelp) {
        if (openHelp) {
            InstallHelpActivity.startForResult(this, deviceInfo, this.getInstallType(), this.getLockType(), this.getInstallOriType());
        } else {
            setResult(success ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    public void showCalibrationFailed() {
        String msg = getString(R.string.calibration_failed_tips);
        showTipDialog(msg, true);
    }

    public final void showLowBatteryDialog() {
        String title = getString(R.string.low_battery_title);
        String message = getString(R.string.low_battery_warnning);

        int resId;
        int type = deviceInfo.getDeviceType();
        // Types -1, 3 and 7 share one charging picture and 0 has its own; every other type gets
        // the third.
        switch (type) {
            case -1:
            case 3:
            case 7:
                resId = R.drawable.molock_charge;
                break;
            case 0:
                resId = R.drawable.charge_pic;
                break;
            default:
                resId = R.drawable.mini_charge_pic;
                break;
        }

        BaseDialog.ButtonCallback call = new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                // Finishes without calling setResult, so the screen returns whatever result was
                // set before, or Activity's default.
                dialog.dismiss();
                finish();
            }
        };
        dialogHelper.showIconAlert(title, message, resId, call, null);
    }

    /**
     * These static helpers let the anonymous listener and the callback classes reach the instance
     * methods. dismissProgress passes null because the message is unused when show is false.
     */
    public static void dismissProgress(DeviceCalibrationTestActivity context) {
        context.showProgress(null, false);
    }

    public static void finishWithResult(DeviceCalibrationTestActivity context, boolean result, boolean showTipDialog) {
        context.finishOrOpenHelp(result, showTipDialog);
    }

    public static void showMessageOrDismiss(DeviceCalibrationTestActivity context, String msg, boolean show) {
        if (show) {
            context.showLoadingDialog(msg, false);
        } else {
            context.dismissDialog();
        }
    }

    /**
     * These InstallSelection getters pass the choices from the InstallDevInfo extra on to
     * InstallHelpActivity.
     */
    @Override
    public byte getInstallType() {
        return this.installInfo.getmSelectedInstalledType();
    }

    @Override
    public byte getInstallOriType() {
        return this.installInfo.getmSelectedInstalledOriType();
    }

    @Override
    public byte getLockType() {
        return this.installInfo.getmSelectedLockType();
    }
}
