/*
 * Drives a lock-control screen. It ties one device, and the key stored locally for its MAC, to a
 * slide-to-operate lock view, and it runs lock, unlock and monitor commands through an
 * EncryptedLockSession over a ConnectionInstance. The constructor loads the key and cached device
 * data. setConnection builds the session that startLock and startUnlock enqueue, and
 * runLockSequence reads the current state. Results come back through lockCallback,
 * holdOpenListener and the status-task listeners, which feed applyLockState. Shared keys are
 * checked with the server before each operation. The busy, usagePending, holdOpen, antiOpen and
 * antiLockOn flags are shared by the gesture callbacks and the command callbacks.
 */
package app.device.control;

import app.util.Logger;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AdminActivity;
import com.meldatro.meldatro.activityviews.AutoOpenSettingActivity;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.activityviews.MoreOpenSettingActivity;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.activityviews.SlcSettingMainActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.request.CheckKeyRequest;
import com.meldatro.meldatro.module.response.CheckKeyResponseBean;
import com.meldatro.meldatro.module.response.DeviceStatusResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.zhpan.lockview.listener.OnLockOperateListener;

import java.lang.ref.WeakReference;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.ByteUtils;
import dialog.BaseDialog;
import dialog.DialogManager;
import net.gardanex.ApiCallback;
import app.core.common.AppConfig;
import app.ui.binding2.BatteryBinding2;
import app.device.ui.ErrorHandler;
import app.lifecycle.ApiClient;
import app.lifecycle.ShareUtils;
import app.lifecycle.ToastUtils;
import app.lock.curve.BatteryCurve;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.ble.command.EncryptedLockSession;
import app.ble.command.LockStatusTask;
import app.lock.command.LockCommand;
import app.lock.error.MotorBusyException;
import app.lock.error.OperationException;
import app.lock.profile.StatusProfile;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableBoolean;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.util.Toast2;
import app.util.Preferences;
import app.util.RequestSigner;
import app.util.LogUtils;

/**
 * Receives the lock view's slide gestures through OnLockOperateListener (onLockStart,
 * onUnlockStart and the prepared/not-prepared hooks) and turns them into device commands.
 */
public class DeviceControlPresenter extends BasePresenter implements OnLockOperateListener {

    public BatteryBinding2 viewBinding;
    public ObservableField<String> deviceNameText;
    public ObservableField<String> remainText;
    /**
     * Stays empty until updateBattery runs, either from onDeviceStatus or from a direct caller.
     */
    public ObservableField<String> batteryText = new ObservableField<>("");
    /**
     * Copied from deviceInfo once at construction and used by reloadKey for its lookup;
     * updateDeviceInfo does not change it.
     */
    public String mac;

    /**
     * When the device has no local key, the constructor returns early. remainText then stays null,
     * phoneKeyOnly keeps its default of true, and no change listener is registered on the key.
     */
    public DeviceControlPresenter(SlcDeviceControlActivity activity, DeviceInfo deviceInfo,
                                  BatteryBinding2 viewBinding, boolean isDemoMode) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.keyNotExistDialog = new DialogManager(activity);
        updateTimeText = new ObservableField<>(activity.getString(R.string.update_time));
        this.errorHandler = activity.getErrorHandler();
        // Key-invalid notifications raised by the shared error handler are routed back to this
        // presenter through KeyActionListener.
        errorHandler.keyInvalidCallback = new KeyActionListener(this);

        // Builds where AppConfig.isMainApk is false hide the device status area from the start.
        if (!AppConfig.isMainApk) {
            deviceStatusVisibility.set(View.GONE);
        }

        this.deviceNameText = new ObservableField<>(deviceInfo.getName());
        this.mac = deviceInfo.getMac();
        this.viewBinding = viewBinding;
        // Demo mode skips the key lookup below, and setConnection then gives the lock session no
        // key record.
        this.readOnly = isDemoMode;
        this.viewBinding.lockView.setOnLockOperateListener(this);
        this.lockEnabled = new ObservableBoolean(true);
        // For a logged-in user, the time field of the binding shows the username and the icon
        // shows the avatar, with a default drawable as fallback.
        if (UserInfoTools.isLogin(activity)) {
            this.viewBinding.timeValueView.setText(UserInfoTools.getUsername(activity));
            ByteUtils.loadImage(this.viewBinding.iconView,
                    UserInfoTools.getUserAvatar(activity), R.drawable.avatar);
        }

        if (followDialog == null) {
            followDialog = new DialogManager(activity);
        }

        if (!readOnly) {
            // Cached SlcData for this MAC decides whether the lock button shows; without a record
            // the default of true is kept.
            slcData = ByteUtils.findFirst(SlcData.class, "mac", mac);
            //是否显示常用数据中上下锁按钮
            if (slcData != null) lockButtonVisible.set(slcData.needShowLockBtn());
            key = ByteUtils.findFirst(MyKey.class, "mac", mac);
            if(key == null) {
                return;
            }
            // A non-empty nickname replaces the device name shown in the title.
            if (!ByteUtils.isEmpty(key.getNickname())) {
                deviceNameText.set(key.getNickname());
            }

            // Keeps remainText current when the stored count changes, for example after
            // consumeUsage.
            key.addChangeListener(keyChangeListener);
            if (!key.isPhoneKey()) {
                phoneKeyOnly.set(false);

                // remainText is created only for shared keys, which is why keyChangeListener
                // checks it for null.
                remainText = new ObservableField<>(buildKeyStatusText(key.getCount()));

            } else {
                phoneKeyOnly.set(true);
            }
        } else {
            phoneKeyOnly.set(true);
            // In demo mode, smart locks hide the lock button and other devices show it.
            if (this.deviceInfo != null && this.deviceInfo.isSmartLock()) {
                lockButtonVisible.set(false);
            } else {
                lockButtonVisible.set(true);
            }
        }

    }

    /**
     * Set in the constructor to the unformatted update_time string; onDeviceStatus writes the
     * formatted time straight to the view instead.
     */
    public ObservableField<String> updateTimeText;

    /**
     * True for the phone owner's own key, and also when no key or demo mode applies; false for
     * shared keys, which then show remaining-use or validity text.
     */
    public ObservableBoolean phoneKeyOnly = new ObservableBoolean(true);

    public MyKey key;

    public ObservableBoolean lockButtonVisible = new ObservableBoolean(true);

    public ObservableBoolean tipsVisible = new ObservableBoolean(false);

    /**
     * Created in setConnection and reused for every command; startLock and startUnlock set
     * lockMode before each enqueue.
     */
    public EncryptedLockSession lockOperation;

    public SlcData slcData;

    public SlcDeviceControlActivity activity;

    public DeviceInfo deviceInfo;

    public ErrorHandler errorHandler;

    public Handler uiHandler = new Handler();

    public boolean readOnly = false;

    public DialogManager followDialog;

    public ConnectionInstance connection;

    public DialogManager keyNotExistDialog;

    public byte lastStatus;

    /**
     * Set from lock status reports; while true, checkOperationAllowed blocks operations on smart
     * locks and updateHoldOpenView shows a title.
     */
    public boolean holdOpen = false;

    /**
     * Blocks smart-lock operations only when antiLockOn is also true.
     */
    public boolean antiOpen = false;

    public byte pendingStatus;

    public boolean antiLockOn;

    /**
     * True from markBusy until the session reports success or failure or a state with ordinal 0 or
     * 1 arrives; the prepare callbacks leave the label alone while it is set.
     */
    public boolean busy = false;
    /**
     * Set by startUnlock so that onPrepared takes one use off a usage key on non-smart locks;
     * cleared by states with ordinal 0 or 1.
     */
    public boolean usagePending = false;

    /**
     * Records which operation checkKeyValid should start once the server confirms the shared key.
     */
    public boolean unlockRequested = false;

    /**
     * Set to true for the state with ordinal 0 and to false for ordinal 1 in applyLockState.
     */
    public ObservableBoolean lockIndicator = new ObservableBoolean(false);

    /**
     * Created in the constructor; switched off for two seconds by the state with ordinal 3, and
     * lockResetRunnable turns it back on.
     */
    public ObservableBoolean lockEnabled;

    public ObservableInt deviceStatusVisibility = new ObservableInt(View.VISIBLE);

    /**
     * 开关锁操作回调
     */
    public EncryptedLockSession.LockStateListener lockCallback = new EncryptedLockSession.LockStateListener() {
        @Override
        public void onStart() {
        }

        // On smart locks the hold-open observer is attached again 200 ms after the command,
        // because startLock and startUnlock removed it; the disposable goes to the activity so it
        // is disposed with it.
        @Override
        public void onComplete() {
            Logger.log("onComplete");
            if (deviceInfo.isSmartLock()) {
                Disposable disposable = Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object aLong) throws Exception {
                                addHoldOpenListener();
                            }
                        });
                activity.addDisposable(disposable);
            }

            // 次数钥匙在智能锁上操作完成后，扣减本地次数
            if (key != null && key.isUsageKey() && deviceInfo.isSmartLock()) {
                consumeUsage();
            }
        }

        // Clears busy so new gestures are accepted, stops the wave on non-smart locks and hands
        // the error to the error handler.
        @Override
        public void onEvent(OperationException e) {
            Logger.log("onFailed");
            busy = false;
            if (!deviceInfo.isSmartLock()) {
                viewBinding.lockView.stopWave();
            }

            errorHandler.handleError(e);
            // Event 10 is reported only for a valid shared key; phone keys report nothing on
            // failure.
            if (key != null && key.isValid() && !key.isPhoneKey()) {
                // 分享钥匙操作失败，上报失败事件
                reportEvent(10);
            }

            // Smart locks reset the label to the lock prompt, which replaces the "monitoring" text
            // set by startLock.
            if (deviceInfo.isSmartLock()) {
                viewBinding.lockView.setText(activity.getString(R.string.device_control_lock));
            }
        }

        @Override
        public void onSuccess() {
            Logger.log("onSuccess");
            busy = false;
        }

        // An idle session is shown as the Opened state.
        @Override
        public void onIdle() {
            applyLockState(LockStatusTask.LockState.Opened);
        }

        // Only runs the decrement after an unlock request (usagePending). usagePending is not
        // cleared here but by the next state with ordinal 0 or 1.
        @Override
        public void onPrepared() {
            if (usagePending && key != null && key.isUsageKey() && !deviceInfo.isSmartLock()) {
                consumeUsage();
            }
        }

        // Monitoring mode succeeded. The reported code comes from eventCodeFor(true): 13 for a
        // phone key and 14 for a shared key on a smart lock.
        @Override
        public void onHoldOpened() {
            viewBinding.lockView.setText(activity.getString(R.string.monitored));
            viewBinding.lockView.setLockState(true);
            Toast2.show(R.string.monitored_success);
            reportEvent(eventCodeFor(true));
        }

        @Override
        public void onLocked() {
            DeviceControlPresenter.this.onLockSuccess();
        }

        @Override
        public void onUnlocked() {
            DeviceControlPresenter.this.onUnlockSuccess();
        }
    };

    /**
     * Rebuilds the status text from the current count whenever the stored key changes; this does
     * nothing for phone keys, whose remainText is null.
     */
    public io.realm.RealmChangeListener keyChangeListener = new io.realm.RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (remainText != null) {
                remainText.set(buildKeyStatusText(key.getCount()));
            }
        }
    };

    /**
     * Registers the same listener that the constructor registers; removeListeners removes it.
     */
    public void addListeners() {
        if (key != null) {
            key.addChangeListener(keyChangeListener);
        }
    }

    /**
     * Posts an event record through ApiClient with a weak reference to the activity, and sends
     * nothing when there is no key. shareKey is true for shared keys, and shareKeyId, sent only
     * for them, falls back to an empty string when the key has no cloud id.
     */
    public final void reportEvent(int event) {
        if (key == null) {
            return;
        }
        ApiClient reporter = ApiClient.getInstance();
        WeakReference<app.device.ui.BaseActivity> reference = new WeakReference<>(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(activity));
        params.put("deviceMac", deviceInfo.getMac());
        params.put("eventType", "01");
        params.put("event", event);
        params.put("keyUid", deviceInfo.getKeyUid());
        params.put("devName", deviceInfo.getName());
        params.put("keyName", key == null ? "" : key.getKeyName());
        params.put("shareKey", key == null ? "" : Boolean.valueOf(!key.isPhoneKey()));
        if (!key.isPhoneKey()) {
            params.put("shareKeyId", key.getKey_cloud_id() != null ? key.getKey_cloud_id() : "");
        }
        reporter.postData(reference, params);
    }

    /**
     * Requires connection to be set, which only setConnection does.
     */
    private void addHoldOpenListener() {
        connection.addObserver(holdOpenListener);
    }

    /**
     * Takes one use off the key in its own transaction, and only when the count is above zero, so
     * it never goes below zero: a count of 3 becomes 2, and 0 stays 0. The committed change
     * triggers keyChangeListener.
     */
    private void consumeUsage() {
        if (key.getCount() > 0) {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            realm.beginTransaction();
            key.setCount(key.getCount() - 1);
            realm.insert(key);
            realm.commitTransaction();
        }
    }

    /**
     * Maps status codes from the device: 0 and 1 set the lock state, 2 and 3 set or clear
     * antiOpen, and 4 and 5 set or clear holdOpen; these six codes then refresh the title. Codes
     * 10 to 12 update only the lock view, and any other code is ignored; all of these return
     * without refreshing the title.
     */
    public StatusProfile holdOpenListener = new StatusProfile() {
        @Override
        public void onStatusCode(int status) {
            String msg = "hold open door change: " + status;
            switch (status) {
                case 0:
                    applyLockState(LockStatusTask.LockState.Lock);
                    break;
                case 1:
                    applyLockState(LockStatusTask.LockState.Unlock);
                    break;
                case 2:
                    antiOpen = true;
                    break;
                case 3:
                    antiOpen = false;
                    break;
                case 4:
                    holdOpen = true;
                    break;
                case 5:
                    holdOpen = false;
                    break;
                case 10:
                    applyLockState(LockStatusTask.LockState.DEADBOLT_LATCH_DISABLE);
                    return;
                case 11:
                    applyLockState(LockStatusTask.LockState.DEADBOLT_LATCH);
                    return;

                // Shows the monitored label and the locked look without going through
                // applyLockState, so busy and lockEnabled stay as they were.
                case 12: // 监控中
                    viewBinding.lockView.setText(activity.getString(R.string.monitored));
                    viewBinding.lockView.setLockState(true);
                    return;
                default:
                    return;
            }

            updateHoldOpenView();
        }

        @Override
        public void onError(OperationException e) {

        }
    };

    /**
     * 上锁
     */
    public final void startLock() {
        if (!isConnected()) {
            return;
        }
        if (lowBattery) {
            this.viewBinding.lockView.setText(viewBinding.lockView.isLock() ?
                    activity.getString(R.string.device_control_lock) : activity.getString(R.string.device_control_unlock));
            activity.showLowBattery(View.VISIBLE);

            if (!deviceInfo.isSmartLock()) {
                return;
            }
        }
        if (deviceInfo.isSmartLock()) {
            viewBinding.lockView.setText(activity.getString(R.string.monitoring));
        } else {
            viewBinding.lockView.setText(activity.getString(R.string.locking));
        }

        // Smart locks with the new function get monitor mode instead of a plain lock. The
        // hold-open observer is taken off for the command and put back by lockCallback.onComplete.
        if (deviceInfo.isSmartLock() && connection.getDevice().isHasNewFunction()) {
            connection.removeObserver(holdOpenListener);
            lockOperation.lockMode = LockCommand.Monitor;

            // The preference defaults to true; the second button stores false, so the tip is not
            // shown again.
            if ((Boolean) Preferences.get(activity, "show_monitor_tips", true)) {
                followDialog.showAlert(activity.getString(R.string.tips), activity.getString(R.string.monitor_tips), R.string.ok, R.string.not_remind, new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        followDialog.dismissAlert();
                    }
                }, new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        followDialog.dismissAlert();
                        Preferences.put(activity, "show_monitor_tips", false);
                    }
                });
            }
        } else {
            lockOperation.lockMode = LockCommand.Lock;
        }

        // The mode must be set before enqueue because one session object serves lock, unlock and
        // monitor.
        lockOperation.enqueue();

        markBusy();
    }

    /**
     * The wave animation is posted to the UI thread, but busy is set at once on the calling
     * thread, so a second gesture is refused before the animation starts.
     */
    public void markBusy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!deviceInfo.isSmartLock()) {
                    viewBinding.lockView.startWave();
                }
            }
        });
        busy = true;
    }

    /**
     * 开锁
     */
    public final void startUnlock() {
        if (!isConnected()) {
            return;
        }
        boolean canUnlock = key == null || !key.isUsageKey() || key.getCount() > 0;
        if (!canUnlock) {
            ToastUtils.showToast(activity, activity.getString(R.string.key_usage_out));
            return;
        }

        // Only smart locks carry the hold-open observer, so only they detach it before the
        // command.
        if (deviceInfo.isSmartLock()) {
            connection.removeObserver(holdOpenListener);
        }

        lockOperation.lockMode = LockCommand.Unlock;
        lockOperation.enqueue();

        // Lets onPrepared charge one use once the device has accepted the command.
        usagePending = true;
        markBusy();
    }

    /**
     * 读取锁的当前状态
     */
    public void queryLockState() {
        if (readOnly) {
            if (!(deviceInfo != null && deviceInfo.isSmartLock())) {
                if (!isConnected()) {
                    return;
                }
                new LockStatusTask(activity, connection, new LockStateQueryListener(this)).enqueue();
                return;
            }
        }
        runLockSequence();
    }

    /**
     * Builds the key record sent with each command: none in demo mode, an ExtendedDeviceRecord for
     * a phone key, and a ShareKeyRecord for a shared key. Assumes key is non-null outside demo
     * mode.
     */
    public void setConnection(ConnectionInstance connection) {
        this.connection = connection;
        BaseKeyCommand record = null;
        if (!readOnly) {
            if (key.isPhoneKey()) {
                record = new ExtendedDeviceRecord(key.getKeyData(),
                        key.getKeyName(), key.getMac());
            } else {
                ShareKeyRecord cmd = new ShareKeyRecord(key.getKeyData(),
                        key.getKeyName(), key.getMac());
                // Usage keys send their remaining count in state; time and repeat keys send their
                // start and end times plus a weekday bit mask.
                if ("USAGE_TYPE".equals(key.getShareKeyType())) {
                    // 使用次数
                    cmd.state = (short) key.getCount();
                } else {
                    cmd.startTime = key.getStart();
                    cmd.endTime = key.getEnd();
                    byte flags = 0;
                    if (key.getRepeat_data() != null) {
                        for (int i = 0; i < key.getRepeat_data().length; i++) {
                            // Each repeat entry is a bit index: entries [1, 3, 5] give 2 + 8 + 32
                            // = 42. The compound assignment narrows to byte, so only positions 0–7
                            // remain.
                            flags |= 1 << key.getRepeat_data()[i];
                        }
                    }
                    cmd.flags = flags;
                }
                record = cmd;
            }
        }
        // Unlock is only the starting mode, and each operation overwrites it.
        lockOperation = new EncryptedLockSession(activity, this.connection, LockCommand.Unlock, readOnly,
                record, lockCallback);
    }

    /**
     * 应用状态
     *
     * @param status
     */
    public void applyLockState(LockStatusTask.LockState status) {
        // 按状态在枚举中的序号处理
        int ordinal = status.ordinal();
        // A single space serves as a blank label for device type 7 in ordinals 0 and 13.
        String text = " ";
        switch (ordinal) {
            case 0:
                busy = false;
                usagePending = false;
                lockEnabled.set(true);
                lockIndicator.set(true);
                showLockState(true);
                if (deviceInfo.getDeviceType() == 7) {
                    viewBinding.lockView.setText(text);
                }
                break;
            case 1:
                busy = false;
                usagePending = false;
                // 锁上的状态
                lockEnabled.set(lockButtonVisible.get());
                lockIndicator.set(false);
                showLockState(false);
                break;
            case 2:
                busy = true;
                if (!deviceInfo.isSmartLock()) {
                    viewBinding.lockView.startWave();
                }
                break;
            case 3:
                lockEnabled.set(false);
                // lockResetRunnable re-enables the control after 2000 ms.
                uiHandler.postDelayed(lockResetRunnable, 2000L);
                break;
            case 4:
                holdOpen = true;
                break;
            case 5:
                holdOpen = false;
                break;
            case 8:
                antiOpen = true;
                break;
            case 9:
                antiLockOn = true;
                break;
            case 10:
                antiLockOn = false;
                break;
            case 11:
                viewBinding.lockView.setDeviceFrozen(activity.getString(R.string.frozen));
                break;
            case 12:
                if (deviceInfo.getDeviceType() == 7) {
                    text = getString(R.string.device_dead_bolt_lock);
                    viewBinding.lockView.setText(text);
                }
                break;
            case 13:
                if (deviceInfo.getDeviceType() == 7) {
                    viewBinding.lockView.setText(text);
                }
                break;
            case 14:
                viewBinding.lockView.setText(activity.getString(R.string.monitored));
                viewBinding.lockView.setLockState(true);
                break;
            default:
                break;
        }

        // After every state, smart locks refresh the hold-open title, and a device with no self
        // key shows the add-key tip.
        if (deviceInfo.isSmartLock()) {
            updateHoldOpenView();
        }

        if (!hasSelfKey()) {
            activity.showAddSelfKeyTips();
        }
    }

    /**
     * 读取锁的状态
     */
    public final void runLockSequence() {
        if (!isConnected()) {
            return;
        }
        connection.removeObserver(holdOpenListener);

        new LockStatusTask(activity, connection, new LockStatusTask.LockStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                activity.onViewReady();
                if (deviceInfo.isSmartLock()) {
                    connection.addObserver(holdOpenListener);
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onEvent(OperationException t) {
                activity.onEventError(t);
            }

            @Override
            public void onLockState(LockStatusTask.LockState state) {
                applyLockState(state);
            }
        }).enqueue();
    }

    /**
     * The share log opens only when the user holds their own key for this device.
     */
    public void openKeyShareLog() {
        if (hasSelfKey()) {
            Intent intent = ByteUtils.createDeviceIntent(activity, KeyShareLogActivity.class, deviceInfo);
            activity.startActivity(intent);
        } else {
            Toast2.show(R.string.plz_add_self_key);
        }
    }

    /**
     * Offers binding only to a logged-in user whose phone key is not yet bound. The first callback
     * starts bindKey and the second does nothing.
     */
    public final void promptBindKey() {
        if (!UserInfoTools.isLogin(activity) || key == null) {

            return;
        }
        if (key.isPhoneKey() && !key.isBind()) {
            if (followDialog == null) {
                followDialog = new DialogManager(activity);
            }
            followDialog.showIconDialog(activity.getString(R.string.follow_device), activity
                            .getString(R.string.follow_device_describe), R.drawable.dlg_binding,
                    R.string.bind_cancel, R.string.bind_confirm, new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            bindKey();
                        }
                    }, new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                        }
                    });
        }
    }

    /**
     * Reads the key for the stored MAC again and keeps the old state when none is found; a shared
     * key gets a new remainText field built from its current count.
     */
    public void reloadKey() {
        key = ByteUtils.findFirst(MyKey.class, "mac", mac);
        if (key == null) return;
        if (key.isPhoneKey()) {
            phoneKeyOnly.set(true);
        } else {
            phoneKeyOnly.set(false);
            remainText = new ObservableField<>(buildKeyStatusText(key.getCount()));
        }
    }

    public void onLockDrag() {
        // Checks the state first so that repeated drag events do not restart the connecting
        // indicator.
        if (!viewBinding.lockView.isConnecting()) viewBinding.lockView.connecting(true);
    }

    public void onHoldEnd() {
        tipsVisible.set(false);
    }

    public void onHoldStart() {
        tipsVisible.set(true);
    }

    public void onSlideCancel() {
        hideLoading();
    }

    public void onSlideEnd() {
        hideLoading();
    }

    public void showLoading() {
        viewBinding.lockView.connecting(true);
    }

    public void hideLoading() {
        viewBinding.lockView.connecting(false);
    }

    /**
     * Pairs with addListeners. refreshKeyCount(false) here only logs the lookup and deletes
     * nothing.
     */
    public void removeListeners() {
        if (key != null) {
            key.removeChangeListener(keyChangeListener);
        }
        refreshKeyCount(false);
        if (connection != null && deviceInfo.isSmartLock()) {
            connection.removeObserver(holdOpenListener);
        }
    }

    /**
     * The title shows when holdOpen is set, or when antiOpen and antiLockOn are both set. holdOpen
     * together with antiOpen shows an error, antiOpen alone shows the anti-open text, and holdOpen
     * alone shows the hold-open tip.
     */
    public final void updateHoldOpenView() {
        if (holdOpen || (antiOpen && antiLockOn)) {
            if (holdOpen && antiOpen) {
                ToastUtils.showToast(activity, "Molock Error status.");
                viewBinding.titleView.setText("Status Error.");
            } else {
                if (antiOpen) {
                    viewBinding.titleView.setText(R.string.molock_anti_open);
                } else {
                    viewBinding.titleView.setText(R.string.hold_open_tips);
                }
            }

            viewBinding.titleView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.titleView.setVisibility(View.GONE);
        }
    }

    public void onTouchCancel() {
        hideLoading();
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    /**
     * Set by updateBattery when a non-charging level is 5 or lower; startLock reads it.
     */
    public boolean lowBattery = false;

    /**
     * Event codes: 100 without a key. A phone key gives 13 for a smart-lock lock, 1 for another
     * lock and 0 for unlock. A shared key gives 14, 6 and 5.
     */
    public final int eventCodeFor(boolean locked) {
        if (key == null) return 100;
        return key.isPhoneKey() ? (locked ? (deviceInfo.isSmartLock() ? 13 : 1) : 0) :
                (locked ? (deviceInfo.isSmartLock() ? 14 : 6) : 5);
    }

    /**
     * Restores the lock or unlock label when a slide is released before it takes effect, unless an
     * operation is running.
     */
    @Override
    public void onNotPrepared() {
        if (busy) return;
        viewBinding.lockView.setText(viewBinding.lockView.isLock() ? activity.getString(R.string.device_control_lock) : activity.getString(R.string.device_control_unlock));
    }

    public void onIdle() {

    }

    /**
     * When a smart lock is blocked by hold-open or anti-lock, the state is read again instead.
     * Shared keys first go through checkKeyValid, which starts the unlock on success.
     */
    @Override
    public void onUnlockStart() {
        if (!checkOperationAllowed()) {
            runLockSequence();
            return;
        }
        if (busy) {
            ToastUtils.showToast(activity, activity.getString(R.string.plz_wait_op_finish));
        } else {
            if (isShareKeyType()) {
                unlockRequested = true;
                checkKeyValid();
                return;
            }
            viewBinding.lockView.setText(getString(R.string.wait_unlocking));
            startUnlock();
        }
    }

    /**
     * Same gate as onUnlockStart, but unlockRequested is set to false so that the server check is
     * followed by startLock.
     */
    @Override
    public void onLockStart() {
        if (!checkOperationAllowed()) {
            runLockSequence();
            return;
        }

        if (busy) {
            ToastUtils.showToast(activity, activity.getString(R.string.plz_wait_op_finish));
            return;
        }

        if (isShareKeyType()) {
            unlockRequested = false;
            checkKeyValid();
            return;
        }

        startLock();
    }

    @Override
    public void onLockPrepared() {
        // Smart locks show the release-to-monitor text because their lock gesture runs monitor
        // mode.
        if (busy) return;
        viewBinding.lockView.setText(deviceInfo.isSmartLock() ? activity.getString(R.string.release_to_monitor) : activity.getString(R.string.release_to_lock));
    }

    @Override
    public void onUnLockPrepared() {
        if (busy) return;
        viewBinding.lockView.setText(activity.getString(R.string.release_to_unlock));
    }

    public ObservableInt getDeviceStatusVisibility() {
        return deviceStatusVisibility;
    }

    /**
     * Usage keys show the remaining count, for example "remain 3 time" for count 3. Repeat keys
     * show the weekdays and then the time window, and other keys show start and end date-times on
     * separate lines. Requires key to be non-null.
     */
    public final String buildKeyStatusText(int count) {
        StringBuilder remainView = new StringBuilder();
        if (key.isUsageKey()) {
            remainView.append(activity.getString(R.string.remain)).append(" ").append(count).append(" ").append(activity.getString(R.string.time));
        } else if (key.isRepeatKey()) {
            remainView.append(ByteUtils.formatRepeatDays(activity, key.getRepeat_data())).append("\n");
            remainView.append(ByteUtils.formatTime(key.getStart(), key.getTimezone())).append(" - ").append(ByteUtils.formatTime(key.getEnd(), key.getTimezone()));
        } else {
            remainView.append(ByteUtils.formatDateTime(key.getStart(), key.getTimezone())).append("\n|\n");
            remainView.append(ByteUtils.formatDateTime(key.getEnd(), key.getTimezone()));
        }
        return remainView.toString();
    }

    /**
     * While disconnected, only a logged-in user with level 1 on a device that is not
     * Bluetooth-only is sent to AdminActivity, with auto-connect off; anyone else gets nothing.
     * While connected, the settings screen opens.
     */
    public void onSettingClick(View v) {

        if (busy) {
            errorHandler.handleError(new MotorBusyException());
            return;
        }

        if (!isConnected()) {
            if (UserInfoTools.isLogin(activity) && deviceInfo.getUserLevel() == 1 && !deviceInfo.isBluetoothDevice()) {
                Intent intent = ByteUtils.createDeviceIntent(activity, AdminActivity.class, deviceInfo);
                intent.putExtra("needAutoConnect", false);
                activity.startActivity(intent);
            }
            return;
        }
        Intent intent = ByteUtils.createDeviceIntent(activity, SlcSettingMainActivity.class, deviceInfo);

        activity.startActivity(intent);
    }

    /**
     * Asks ShareUtils whether a self key exists for this MAC, which is separate from the key
     * field.
     */
    public final boolean hasSelfKey() {
        return ShareUtils.isKeyExists(deviceInfo.getMac());
    }

    /**
     * 打开设备设置
     */
    public void openDeviceSettings() {
        if (busy) {
            errorHandler.handleError(new MotorBusyException());
            return;
        }

        if (!hasSelfKey()) {
            ToastUtils.showToast(activity, activity.getString(R.string.plz_add_self_key));
            return;
        }

        if (!isConnected()) {
            SlcData data = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac());
            if (data == null || (data.getLongitude() == 0 && data.getLongitude() == 0)) {
                return;
            }
        }

        Intent intent = deviceInfo.isSmartLock() && deviceInfo.getDeviceProfileVersion() == 3 ?
                ByteUtils.createDeviceIntent(this.activity, MoreOpenSettingActivity.class, deviceInfo)
                :
                ByteUtils.createDeviceIntent(this.activity, AutoOpenSettingActivity.class, deviceInfo);
        this.activity.startActivity(intent);
    }

    /**
     * 发起绑定请求
     */
    public final void bindKey() {
        Map<String, Object> postParams = new HashMap<>();

        postParams.put("keyUid", key.getKeyUid());
        postParams.put("devMac", deviceInfo.getMac());
        postParams.put("userId", UserInfoTools.getUserId(activity));
        postParams.put("keyName", key.getKeyName());
        postParams.put("deviceName", deviceInfo.getName());
        postParams.put("deviceModel", deviceInfo.getDeviceModel());

        RetrofitHelper
                .getApiService()
                .bindToKey(postParams)
                .compose(ByteUtils.loadingTransformer(activity))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                    @Override
                    public void onSuccess(SubscribeResponse model) {
                        markAsBound();

                        MyKey bindKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
                        if (bindKey != null) {
                            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                            realm.beginTransaction();
                            bindKey.setBind(true);
                            realm.insert(bindKey);
                            realm.commitTransaction();
                        }
                        Toast2.show(activity.getString(R.string.bind_success), 0);

                        LogUtils.postEvent(3, EventBus.getDefault());
                    }
                });

    }

    /**
     * Reloads the key after binding so that the field points at the stored record, which may be
     * null when no key matches.
     */
    public void markAsBound() {
        deviceInfo.setBind(true);
        deviceInfo.setMyDevice(true);
        key = ByteUtils.findKeyByMac(deviceInfo.getMac());
    }

    /**
     * 云端钥匙检测
     */
    public final void checkKeyValid() {
        if (key != null) {
            Map<String, Object> params = new HashMap<>();
            try {
                params = RequestSigner.sign(new CheckKeyRequest(key.getKey_cloud_id()));

            } catch (SignatureException e) {
                e.printStackTrace();
            }

            RetrofitHelper
                    .getApiService()
                    .checkKey(params)
                    .compose(ByteUtils.loadingTransformer(activity))
                    .compose(activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new ApiCallback<CheckKeyResponseBean>() {
                        @Override
                        public void onFail(int code, String msg) {
                            super.onFail(code, msg);
                            if (code == 23001) {
                                keyNotExistDialog.showSimpleAlert(activity.getString(R.string.warning),
                                        activity.getString(R.string.key_not_exist), new FinishOnDismissListener(DeviceControlPresenter.this));
                            }
                        }

                        @Override
                        public void onSuccess(CheckKeyResponseBean beaanData) {
                            if (beaanData.isValid()) {
                                if (unlockRequested) {
                                    startUnlock();
                                } else {
                                    startLock();
                                }
                            } else {
                                ToastUtils.showToast(activity, activity.getString(R.string.share_key_not_valid));
                            }
                        }
                    });
        }
    }

    /**
     * True only for shared (non-phone) keys whose type is REPEAT_TYPE, TIME_TYPE or USAGE_TYPE;
     * these go through checkKeyValid before each operation.
     */
    public final boolean isShareKeyType() {
        return key != null && ("REPEAT_TYPE".equals(key.getShareKeyType()) || "TIME_TYPE".equals(key.getShareKeyType())
                || "USAGE_TYPE".equals(key.getShareKeyType())) && !key.isPhoneKey();
    }

    /**
     * Copies user level, ownership, bind state and key name from the current object into the
     * incoming one before replacing it, so a refreshed record keeps them.
     */
    public void updateDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfo.setUserLevel(this.deviceInfo.getUserLevel());
        deviceInfo.setMyDevice(this.deviceInfo.isMyDevice());
        deviceInfo.setBind(this.deviceInfo.isBind());
        deviceInfo.setKeyName(this.deviceInfo.getKeyName());

        this.deviceInfo = deviceInfo;
    }

    /**
     * 次数已用完的分享钥匙，从本地数据库删除
     */
    public void refreshKeyCount(boolean removeIfUsedUp) {
        if (!readOnly && !phoneKeyOnly.get()) {
            MyKey myKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
            Logger.debug("myKey", myKey == null ? "null" : myKey.getKeyName());
            if (removeIfUsedUp && key.isValid() && key.isUsageKey() && key.getCount() <= 0) {
                String mac = deviceInfo.getMac();
                if (!TextUtils.isEmpty(mac)) {
                    io.realm.BaseRealm realm = io.realm.Realm.getDefaultInstance();
                    io.realm.RealmResults<MyKey> results = ByteUtils.findAll(MyKey.class, "mac", mac);
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                }
            }
        }
    }

    /**
     * Shows the last update time relative to now. A battery value above 100 is treated as a raw
     * reading and converted by BatteryCurve for the device type and profile version, while values
     * up to 100 are used as a percentage, so 87 shows 87%.
     */
    public void onDeviceStatus(DeviceStatusResponse response) {
        this.viewBinding.timeView.setVisibility(View.VISIBLE);
        this.viewBinding.timeView.setText(String.format(activity.getString(R.string.update_time), ShareUtils.formatRelativeTime(activity, response.getModifyTime())));
        int level = response.getDeviceBattery();
        if (level > 100) {
            level = BatteryCurve.create(deviceInfo.getDeviceType(), deviceInfo.getDeviceProfileVersion()).toPercent(level);
        }

        updateBattery(level, false);
    }

    /**
     * When charging, the charging text shows and lowBattery keeps its last value. Otherwise a
     * level of 5 sets lowBattery and a level of 6 clears it.
     */
    public void updateBattery(int level, boolean charging) {
        viewBinding.batteryView.setBatteryState(level, charging);
        viewBinding.container.setVisibility(View.VISIBLE);
        if (charging) {
            batteryText.set(activity.getString(R.string.charging));
        } else {
            this.lowBattery = level <= 5;
            batteryText.set(level + "%");
        }
    }

    /**
     * 显示锁的状态
     * 开着/关着
     *
     * @param lockState
     */
    public final void showLockState(boolean lockState) {
        viewBinding.lockView.connecting(false);
        viewBinding.lockView.setLockState(lockState);
        viewBinding.lockView.setBluetoothConnect(true, lockState ?
                activity.getString(R.string.device_control_lock) : activity.getString(R.string.device_control_unlock));
    }

    /**
     * Non-smart locks report the lock event here; smart locks report it from onHoldOpened instead.
     */
    public final void onLockSuccess() {
        applyLockState(LockStatusTask.LockState.Lock);
        if (!deviceInfo.isSmartLock()) {
            reportEvent(eventCodeFor(true));
        }
        promptBindKey();
    }

    public final void onUnlockSuccess() {
        applyLockState(LockStatusTask.LockState.Unlock);
        reportEvent(eventCodeFor(false));
        promptBindKey();
    }

    /**
     * Connected means a non-null connection whose status is 2. Any other case shows the
     * disconnected toast, so callers need not show it themselves.
     */
    public final boolean isConnected() {
        if (connection == null || connection.getConnectStatus() != 2) {
            ToastUtils.showToast(activity, activity.getString(R.string.ble_disconnected));
            return false;
        }
        return true;
    }

    /**
     * 智能锁常开或反锁时不允许操作
     */
    public final boolean checkOperationAllowed() {
        if (!deviceInfo.isSmartLock()) {
            return true;
        }

        if (isHoldOpen()) {
            ToastUtils.showToast(activity, getString(R.string.hold_open_hint));
            return false;
        }

        if (isAntiOpen() && antiLockOn) {
            ToastUtils.showToast(activity, getString(R.string.anti_lock_hint));
            return false;
        }

        return true;
    }

    public boolean isHoldOpen() {
        return holdOpen;
    }

    public boolean isAntiOpen() {
        return antiOpen;
    }

    /**
     * Posted by applyLockState for the state with ordinal 3 to re-enable the control two seconds
     * later.
     */
    public Runnable lockResetRunnable = new Runnable() {
        @Override
        public void run() {
            lockEnabled.set(true);
        }
    };
}
