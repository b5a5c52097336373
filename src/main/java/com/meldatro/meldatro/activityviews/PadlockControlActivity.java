/*
 * Runs the control screen for one padlock over the BLE connection that BleDeviceActivity provides.
 * On create it looks up the stored key and device record by the device MAC and builds a key record
 * from them. On connection it queues anti-lost, power-level and device-info commands, then wires
 * taps on the shackle and lock body to lock and unlock sessions. sendLockOperation,
 * sendLockCommand and applyAntiLost first detach the lockStatusCallback and phoneNotifyCallback
 * observers; the first two re-attach them through triggerBusyReset, a 200 ms timer that also
 * clears busy, so busy blocks taps while a session runs. Each lock result animates the shackle and
 * body colour, reports an event code to the server and, for usage keys, lowers the stored
 * remaining count. The static helpers give the callback classes, which receive this activity,
 * access to its fields and actions.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.request.CheckKeyRequest;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.model.device.Device;

import app.util.ByteUtils;
import app.device.ui.BleDeviceActivity;
import app.device.ui.ErrorHandler;
import app.device.ui.NotificationHelper;
import app.activity.callbacks.PadlockControlDialogListener;
import app.activity.callbacks.PadlockControlDialogListener2;
import app.activity.callbacks.PadlockControlEmptyListener;
import app.activity.callbacks.PadlockStateListener;
import app.activity.callbacks.PadlockDisconnectListener;
import app.activity.callbacks.PadlockKeyCheckCallback;
import app.activity.callbacks.PadlockNoOpDialog;
import app.activity.callbacks.PadlockCallback;
import app.activity.callbacks.PadlockRemoveConfirm;
import app.activity.callbacks.PadlockStateCallback;
import app.activity.callbacks.PadlockSubscribeSuccess;
import app.ui.binding2.HomeBinding;
import app.device.control.SettingsFlagsModel;
import app.device.control.SharePanelModel;
import app.lifecycle.ApiClient;
import app.lifecycle.ShareUtils;
import app.ble.command.AbstractBleTask;
import app.ble.command.AntiLoseCommand;
import app.ble.command.AuthTask;
import app.ble.command.DeviceInfoCommand;
import app.ble.command.EncryptedLockSession;
import app.ble.command.LockStatusTask;
import app.ble.command.PowerLevelCommand;
import app.lock.error.OperationException;
import app.lock.profile.PhoneNotifyProfile;
import app.lock.profile.StatusProfile;
import app.lock.command.LockCommand;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import dialog.BaseDialog;
import dialog.DialogManager;
import app.util.Logger;
import app.util.RequestSigner;
import app.util.Toast2;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.lang.ref.WeakReference;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PadlockControlActivity extends BleDeviceActivity {
    @Override
    public boolean shouldShowConnecting() {
        return false;
    }

    public HomeBinding binding;
    public SettingsFlagsModel viewModel;
    /**
     * Holds the last state set by updateLockState. It decides whether the body tap (unlock) or the
     * shackle tap (lock) acts, and whether a lost connection triggers the anti-lost alert.
     */
    public boolean locked = false;
    /**
     * Set true when a lock session starts and cleared 200 ms after it completes; both tap handlers
     * ignore taps while it is set.
     */
    public boolean busy = false;
    // 0 while scanning, 1/2 toggle finding before connecting, 3/4 toggle calling once connected
    public int searchState;
    /**
     * Request code that onActivityResult matches to recognise the result of AddSelfNewKeyActivity.
     */
    private static final int REQ_ADD_KEY = 1005;
    /**
     * Shackle drop in dp, converted to pixels in updateLockState.
     */
    private static final int SHAKE_AMPLITUDE = 25;
    /**
     * Delay in milliseconds before the reconnect attempt after an anti-lost disconnect.
     */
    private static final int ALERT_INTERVAL = 1000;
    /**
     * Holds an ExtendedDeviceRecord for a key of type 1 and a ShareKeyRecord otherwise, or null
     * when no key is stored for the MAC; every BLE command here is built with it.
     */
    public BaseKeyCommand keyRecord;
    public MyKey myKey;
    public SlcData slcData;
    public Handler handler;
    /**
     * Only bit 0 is tested here, and when it is set onRecordFingerClick asks before opening the
     * fingerprint page; the whole value is passed on to that page.
     */
    public short fingerInfoCode;
    public boolean isAdmin = false;
    /**
     * Set when the connection drops while anti-lost is on and the lock is locked; the next
     * onConnected shows the reconnect notification and clears it.
     */
    public boolean antiLostTriggered;
    public MediaPlayer mediaPlayer;
    /**
     * Guards mediaPlayer so repeated event 1 does not start a second alarm and event 2 only stops
     * a running one.
     */
    public boolean alarmPlaying = false;
    /**
     * One-shot flag, so showAddSelfKeyTip shows its prompt at most once per activity instance.
     */
    public boolean addKeyTipEnabled = true;

    /**
     * Picks one of three layouts by key kind: a usage key gives the remain text, the count and the
     * time text (count 3 gives remain 3 time); a repeat key gives the day list with a start–end
     * time line under it; any other key gives the start and end date-times on separate lines with
     * a "|" line between them.
     */
    public final String buildKeyStatusText(int count) {
        StringBuilder keyStatusBuf = new StringBuilder();
        if (myKey.isUsageKey()) {
            keyStatusBuf.append(getString(R.string.remain)).append(" ").append(count).append(" ").append(getString(R.string.time));
        } else if (myKey.isRepeatKey()) {
            keyStatusBuf.append(ByteUtils.formatRepeatDays(this, myKey.getRepeat_data()));
            keyStatusBuf.append("\n").append(ByteUtils.formatTime(myKey.getStart(), myKey.getTimezone()));
            keyStatusBuf.append(" - ").append(ByteUtils.formatTime(myKey.getEnd(), myKey.getTimezone()));
        } else {
            keyStatusBuf.append(ByteUtils.formatDateTime(myKey.getStart(), myKey.getTimezone()));
            keyStatusBuf.append("\n|\n").append(ByteUtils.formatDateTime(myKey.getEnd(), myKey.getTimezone()));
        }
        return keyStatusBuf.toString();
    }

    /**
     * Attached only for shared keys in onCreate and removed in onDestroy. Any Realm change to
     * myKey rebuilds the status text from the current count, so the decrement in onUnlocked shows
     * up on screen.
     */
    public RealmChangeListener keyChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (viewModel != null) {
                viewModel.keyStatusText.set(buildKeyStatusText(myKey.getCount()));
            }
        }
    };


    /**
     * Marks the screen disconnected. Only when the anti-lost switch is on and the padlock was
     * locked does it raise the anti-lost notification and schedule a reconnect.
     */
    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        viewModel.connected.set(false);
        binding.disconnectedTip.setVisibility(View.VISIBLE);

        if (binding.antiLostSwitch.isChecked()) {
            if (locked) {
                if (locked) {
                    antiLostTriggered = true;
                    showNotification(R.string.anti_lost_notification);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // reconnect only while the device is still known
                        if (deviceInfo == null || deviceInfo.getDevice() == null) {
                            return;
                        }
                        connectDevice(true);
                    }
                }, ALERT_INTERVAL);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (HomeBinding) DataBindingUtil.setContentView(this, R.layout.activity_padlock_control);
        viewModel = new SettingsFlagsModel();
        binding.setViewModel(viewModel);

        handler = new Handler();

        // A key reported invalid by the error handler is passed to PadlockDisconnectListener.
        errorHandler.setKeyInvalidCallback(new PadlockDisconnectListener(this));

        // Admin mode is enabled only by this exact extra value; the flag goes to
        // EncryptedLockSession with each lock command.
        if ("i_am_admin".equals(getIntent().getStringExtra("IS_ADMIN"))) {
            isAdmin = true;
        }

        // deviceInfo must already be set when super.onCreate returns; either lookup may return
        // null, and then the matching features stay off.
        myKey = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
        slcData = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac());
        if (myKey != null) {
            // A type 1 key is the own key, and its key_id is cut to a short into the record flags.
            // Every other type is treated as a shared key: it shows the status text and share
            // panel and listens for changes to the key.
            if (myKey.getType() == 1) {
                keyRecord = new ExtendedDeviceRecord(myKey.getKeyData(), myKey.getKeyName(), myKey.getMac());
                ((ExtendedDeviceRecord) keyRecord).flags = (short) myKey.getKey_id();
            } else {
                keyRecord = new ShareKeyRecord(myKey.getKeyData(), myKey.getKeyName(), myKey.getMac());
                viewModel.keyStatusText.set(buildKeyStatusText(myKey.getCount()));
                viewModel.shareKeyVisible.set(true);
                myKey.addChangeListener(keyChangeListener);
            }
        }

        scanTimeoutMs = -1;
        SharePanelModel titleBar = createConfirmDialog(deviceInfo.getDeviceName());
        titleBar.setIconColor(R.drawable.back);
        binding.setTitleBar(titleBar);
    }

    @Override
    public void onResume() {
        // Queries the lock state again only when the connection status code is 2; any other status
        // skips the query.
        super.onResume();
        ConnectionInstance current = connection;
        if (current != null && current.getConnectStatus() == 2) {
            new LockStatusTask(this, connection, new PadlockStateCallback(this)).enqueue();
        }
    }

    @Override
    public void startScan() {
        super.startScan();
        binding.scanView.setVisibility(View.VISIBLE);
        binding.scanView.startAnimation();
        // State 0 is ignored by onButtonClick until onConnected moves it to 3 or 4.
        searchState = 0;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // An uninitialised device gets only the warning with PadlockRemoveConfirm. None of the tap
        // handlers below are wired in that case.
        if (!deviceInfo.isInit()) {
            dialogHelper.showSimpleAlert(getString(R.string.warning), getString(R.string.device_not_init), new PadlockRemoveConfirm(this));
            return;
        }
        if (antiLostTriggered) {
            showNotification(R.string.anti_lost_connect_notification);
            antiLostTriggered = false;
        }

        // Anti-lost commands need a key record. The stored flag is restored to the switch and the
        // device, or anti-lost is explicitly turned off when no device record exists.
        if (keyRecord != null) {
            if (slcData != null) {
                binding.antiLostSwitch.setChecked(slcData.isAntiLost());
                applyAntiLost(AntiLoseCommand.Mode.AntiLose, slcData.isAntiLost());
                if (slcData.isAntiLost()) {
                    connection.setAntiLost(true);
                }
            } else {
                applyAntiLost(AntiLoseCommand.Mode.AntiLose, false);
            }
        }

        if (ensureConnected()) {
            new PowerLevelCommand(this, connection, new PadlockCallback(this)).enqueue();
        }

        // Device info is requested only for the own key, whose record type is
        // ExtendedDeviceRecord.
        if (keyRecord instanceof ExtendedDeviceRecord) {
            new DeviceInfoCommand(this, connection, (ExtendedDeviceRecord) keyRecord, new PadlockStateListener(this)).enqueue();
        }
        // lock and unlock operations
        binding.disconnectedTip.setVisibility(View.GONE);
        binding.lockBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlocks only from the locked state when no session is running. Timed share keys
                // are first checked with the server, and the command is then left to
                // PadlockKeyCheckCallback.
                if (locked && !busy) {
                    if (isTimedShareKey(PadlockControlActivity.this)) {
                        checkKeyAndOperate(PadlockControlActivity.this, LockCommand.Unlock);
                    } else {
                        sendLockOperation(LockCommand.Unlock);
                    }
                }
            }
        });
        binding.shackle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mirror of the body tap: it locks only from the unlocked state.
                if (!locked && !busy) {
                    if (isTimedShareKey(PadlockControlActivity.this)) {
                        checkKeyAndOperate(PadlockControlActivity.this, LockCommand.Lock);
                    } else {
                        sendLockOperation(LockCommand.Lock);
                    }
                }
            }
        });

        // A find request made before connecting (state 2) turns straight into a running call
        // (state 4) that starts now; any other state falls to the idle call state 3. The button
        // text literals are kept as they are.
        if (searchState == 2) {
            searchState = 4;
            viewModel.searchButtonText.set("\u505c\u6b62\u547c\u53eb");
            sendLockCommand(true);
        } else {
            searchState = 3;
            viewModel.searchButtonText.set("\u547c\u53eb");
        }
        binding.antiLostSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the new switch value to the connection, starts the anti-lost service
                // with ADD or REMOVE for this MAC, sends the device command, and saves the flag so
                // onConnected restores it.
                boolean on = ((SwitchButton) view).isChecked();
                connection.setAntiLost(on);
                // the anti-lost watch keeps the connection and sounds the alert when the padlock goes out of reach
                startService(new Intent(PadlockControlActivity.this, com.meldatro.meldatro.service.AntiLostService.class)
                        .putExtra("COMMAND_TYPE", on ? "ADD" : "REMOVE").putExtra("MAC_KEY_CODE", deviceInfo.getMac()));
                if (on) {
                    dialogHelper.showSimpleAlert(getString(R.string.tips), getString(R.string.anti_lost_hint),
                            new PadlockNoOpDialog(PadlockControlActivity.this));
                }
                applyAntiLost(AntiLoseCommand.Mode.AntiLose, on);
                if (slcData != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    slcData.setAntiLost(on);
                    realm.insertOrUpdate(slcData);
                    realm.commitTransaction();
                }
            }
        });
    }

    public void showAddSelfKeyTip() {
        // The flag is cleared before the dialog shows, so closing the dialog either way never
        // brings it back. Confirm opens AddSelfNewKeyActivity for REQ_ADD_KEY, and the second
        // callback does nothing.
        if (!addKeyTipEnabled) {
            return;
        }
        addKeyTipEnabled = false;
        dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.add_self_key_tips), new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                Intent intent = ByteUtils.createDeviceIntent(context, AddSelfNewKeyActivity.class, deviceInfo);
                startActivityForResult(intent, REQ_ADD_KEY);
                dialogHelper.dismissAll();
            }
        }, new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a successful return from the add-key page. It reloads the key as an
        // own-key record, stores a new device record with the connection profile, then binds the
        // key on the server.
        if (resultCode == RESULT_OK && requestCode == REQ_ADD_KEY) {
            deviceInfo.setHasKey(true);
            myKey = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
            slcData = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac());

            if (myKey != null) {
                keyRecord = new ExtendedDeviceRecord(myKey.getKeyData(), myKey.getKeyName(), myKey.getMac());
                ((ExtendedDeviceRecord) keyRecord).flags = (short) myKey.getKey_id();
                viewModel.hasKey.set(true);
            }

            SlcData b = new SlcData(deviceInfo.getMac());
            b.setDeviceModel(deviceInfo.getDeviceModel());
            b.setDeviceType(deviceInfo.getDeviceType());
            b.setName(deviceInfo.getName());
            b.setProfile(connection.getProfile());

            Realm r = Realm.getDefaultInstance();
            r.beginTransaction();
            r.insertOrUpdate(b);
            r.commitTransaction();

            // Signed base parameters plus the key and device fields make up the bindToKey request
            // body.
            Map<String, Object> params = RequestSigner.sign(new BaseRequest());
            params.put("keyUid", deviceInfo.getKeyUid());
            params.put("devMac", myKey.getMac());
            params.put("userId", UserInfoTools.getUserId(this));
            params.put("keyName", myKey.getKeyName());
            params.put("deviceName", deviceInfo.getName());
            params.put("deviceModel", deviceInfo.getDeviceModel());

            // The request is tied to the activity lifecycle, runs on the io scheduler and delivers
            // its result on the main thread to PadlockSubscribeSuccess.
            RetrofitHelper.getApiService().bindToKey(params).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PadlockSubscribeSuccess(this));
        }
    }


    // Toggles between the find and call states and their button texts
    public void onButtonClick(View v) {
        // States 1 and 2 only swap the button text. 3 to 4 starts the call command and 4 to 3
        // stops it, so a tap in state 3 sends sendLockCommand(true) and leaves state 4. State 0
        // and any other value do nothing.
        switch (searchState) {
            case 1:
                searchState = 2;
                viewModel.searchButtonText.set("\u505c\u6b62\u5bfb\u627e");
                break;

            case 2:
                searchState = 1;
                viewModel.searchButtonText.set("\u5bfb\u627e");
                break;

            case 3:
                searchState = 4;
                viewModel.searchButtonText.set("\u505c\u6b62\u547c\u53eb");
                sendLockCommand(true);
                break;

            case 4:
                searchState = 3;
                viewModel.searchButtonText.set("\u547c\u53eb");
                sendLockCommand(false);
                break;

            default:
                break;
        }
    }

    public void onShareClick(View v) {
        // The key share log opens only when ShareUtils reports a key for this MAC; otherwise a
        // toast asks the user to add their own key.
        if (ShareUtils.isKeyExists(deviceInfo.getMac())) {
            Intent intent = ByteUtils.createDeviceIntent(this, KeyShareLogActivity.class, deviceInfo);
            startActivity(intent);
        } else {
            Toast2.show(R.string.plz_add_self_key);
        }
    }

    public void onSettingClick(View view) {
        Intent intent = ByteUtils.createDeviceIntent(this, SlcSettingMainActivity.class, deviceInfo);
        startActivity(intent);
    }


    public void onRecordFingerClick(View v) {
        // With fingerInfoCode 3 the test 3 & 1 = 1 shows the replace prompt; with 2 the test gives
        // 0 and the page opens directly.
        if ((fingerInfoCode & 1) == 1) {
            dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.more_open_setting_replace_fingerprint),
                    new PadlockControlDialogListener2(this), new PadlockControlEmptyListener(this));

        } else {
            openAddFingerprintPage();
        }
    }


    // marks the own key as bound
    public final void bindKey() {
        // Runs inside a transaction on the default Realm; markKeyBound is the way in for callback
        // classes.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        myKey.setBind(true);
        realm.insert(myKey);
        realm.commitTransaction();
    }

    @Override
    public void onDeviceFound(Device device) {
        super.onDeviceFound(device);
        // Stops the scan animation that startScan began.
        binding.scanView.stopAnimation();
        binding.scanView.setVisibility(View.INVISIBLE);
    }

    public final void applyAntiLost(AntiLoseCommand.Mode mode, boolean enabled) {
        // Detaches both observers before queueing. Its callback ignores every result, so they come
        // back only through resetBusyAfterDelay after a later lock or call command.
        connection.removeObserver(lockStatusCallback);
        connection.removeObserver(phoneNotifyCallback);
        new AntiLoseCommand(this, connection, keyRecord, mode, enabled, new AbstractBleTask.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEvent(OperationException error) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onComplete() {
            }
        }).enqueue();
        // The local flag is updated only for AntiLose mode and only when a device record exists.
        if (slcData != null) {
            if (mode.equals(AntiLoseCommand.Mode.AntiLose)) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                slcData.setAntiLost(enabled);
                realm.commitTransaction();
            }
        }
    }

    public final void sendLockOperation(final LockCommand command) {
        // busy is set before anything else and cleared only by the delayed reset started from
        // onComplete.
        busy = true;
        connection.removeObserver(lockStatusCallback);
        connection.removeObserver(phoneNotifyCallback);
        new EncryptedLockSession(this, connection, command, isAdmin, keyRecord, new EncryptedLockSession.LockStateListener() {
            @Override
            public void onEvent(OperationException error) {
                Logger.log(error.toString());
                getDeviceManager(PadlockControlActivity.this).handleError(error);
                // Event 10 is reported on error only for a valid key that is not a phone key.
                if (myKey != null && myKey.isValid() && !myKey.isPhoneKey()) {
                    reportKeyEvent(PadlockControlActivity.this, 10);
                }
            }

            @Override
            public void onUnlocked() {
                // The count drops only while it is above 0, so a usage key never goes below zero;
                // keyChangeListener then refreshes the status text.
                updateLockState(PadlockControlActivity.this, false);
                // The code depends on whether the command was Lock, not on the callback name. For
                // example, an Unlock sent with a shared key reports 5.
                reportKeyEvent(PadlockControlActivity.this, getCommandCode(PadlockControlActivity.this, command.equals(LockCommand.Lock)));
                if (myKey != null && myKey.isUsageKey()) {
                    if (myKey.getCount() > 0) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        myKey.setCount(myKey.getCount() - 1);
                        realm.insert(myKey);
                        realm.commitTransaction();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onIdle() {
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onLocked() {
                updateLockState(PadlockControlActivity.this, true);
                reportKeyEvent(PadlockControlActivity.this, getCommandCode(PadlockControlActivity.this, command.equals(LockCommand.Lock)));
            }

            @Override
            public void onHoldOpened() {
            }

            
            public void onSuccess() {
            }

            @Override
            public void onComplete() {
                // The delayed reset re-attaches the observers and clears busy 200 ms later.
                triggerBusyReset(PadlockControlActivity.this);
            }
        }).enqueue();
    }

    public final void sendLockCommand(boolean start) {
        connection.removeObserver(lockStatusCallback);
        connection.removeObserver(phoneNotifyCallback);
        // The start flag comes from onButtonClick: true starts the call and false stops it.
        // Completion runs the same delayed reset as a lock session.
        new AuthTask(this, connection, keyRecord, start, new AbstractBleTask.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEvent(OperationException error) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onComplete() {
                triggerBusyReset(PadlockControlActivity.this);
            }
        }).enqueue();
    }

    public final void resetBusyAfterDelay() {
        // The timer is added to the activity disposables. Its tick runs on the main thread, so
        // observer registration and the busy flag change there.
        addDisposable(Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // listen for device events again once the operation is over
                        registerListeners(PadlockControlActivity.this);
                        busy = false;
                    }
                }));
    }

    public final void showNotification(int alert_text) {
        // Tapping the notification opens SlcMainActivity. The text is the given string resource
        // formatted with the device name, and it plays the alert sound.
        Intent intent = new Intent(context, SlcMainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper notificationHelper = NotificationHelper.getInstance();
        notificationHelper.showNotificationWithSound(this, getString(R.string.app_name), getString(alert_text, deviceInfo.getName()), R.raw.g2_alert_sound, pIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With anti-lost on and the lock locked the connection is kept; otherwise it is dropped.
        if (binding.antiLostSwitch.isChecked() && locked) {
            return;
        }
        disconnectIfConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myKey != null) {
            // Removes keyChangeListener together with any other listener on the key.
            myKey.removeAllChangeListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any scan while the screen is not in the foreground.
        operateClient.stopScan();
    }

    public static void checkKeyAndOperate(PadlockControlActivity activity, LockCommand operation) {
        // Without a stored key nothing happens. Otherwise the key is checked on the server with a
        // loading indicator, and PadlockKeyCheckCallback receives the requested operation.
        if (activity.myKey == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        try {
            params = RequestSigner.sign(new CheckKeyRequest(activity.myKey.getKey_cloud_id()));
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getApiService().checkKey(params).compose(ByteUtils.loadingTransformer(activity)).compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PadlockKeyCheckCallback(activity, operation));
    }

    public static void updateLockState(PadlockControlActivity activity, boolean shake) {
        // The parameter named shake is the new locked state. true moves the shackle down 25 dp in
        // pixels and turns the body red; false moves it back to 0 and turns it green, both
        // animated together over 500 ms.
        activity.locked = shake;
        // when locked, the shackle moves down by 25dp
        float to_y = activity.locked ? ByteUtils.dp2px(activity, SHAKE_AMPLITUDE) : 0.0F;
        float from = activity.binding.shackle.getTranslationY();
        // The lock body background must be a ColorDrawable for this cast to succeed.
        int colorFrom = ((ColorDrawable) activity.binding.lockBody.getBackground()).getColor();
        int colorTo = activity.getResources().getColor(shake ? R.color.red : R.color.green);
        ObjectAnimator oa = ObjectAnimator.ofFloat(activity.binding.shackle, "translationY", from, to_y);
        ValueAnimator ca = ObjectAnimator.ofInt(activity.binding.lockBody, "backgroundColor", colorFrom, colorTo);
        ca.setEvaluator(new ArgbEvaluator());
        AnimatorSet as = new AnimatorSet();
        as.play(oa);
        as.play(ca);
        as.setDuration(500L);
        as.start();
        // With no stored key the add-key prompt is offered, which shows at most once; otherwise
        // the key controls are shown.
        if (activity.myKey == null) {
            activity.showAddSelfKeyTip();
        } else {
            activity.viewModel.hasKey.set(true);
        }

    }

    // event code reported to the server for a lock or unlock operation
    public static int getCommandCode(PadlockControlActivity activity, boolean locking) {
        // No key gives 100. A phone key gives 0 for unlock and 13 or 1 for lock, and a shared key
        // gives 5 for unlock and 14 or 6 for lock, with the larger code for a smart lock. For
        // example, a shared key locking a smart lock reports 14.
        if (activity.myKey == null) {
            return 100;
        } else if (activity.myKey.isPhoneKey()) {
            return locking ? (activity.deviceInfo.isSmartLock() ? 13 : 1) : 0;
        } else {
            return locking ? (activity.deviceInfo.isSmartLock() ? 14 : 6) : 5;
        }
    }

    public static boolean isTimedShareKey(PadlockControlActivity activity) {
        // True only for repeat, time and usage share types on a key that is not a phone key; only
        // these keys go through the server check before a lock command.
        return activity.myKey != null
                && ("REPEAT_TYPE".equals(activity.myKey.getShareKeyType())
                || "TIME_TYPE".equals(activity.myKey.getShareKeyType())
                || "USAGE_TYPE".equals(activity.myKey.getShareKeyType())
        ) && !activity.myKey.isPhoneKey();
    }

    public static void reportKeyEvent(PadlockControlActivity activity, int event) {
        // Nothing is sent without a key. shareKey is true for any key that is not a phone key, and
        // only such keys add shareKeyId, sent as an empty string when there is no cloud id. The
        // activity goes to the client through a weak reference.
        if (activity.myKey != null) {
            ApiClient client = ApiClient.getInstance();
            WeakReference weakReference = new WeakReference<>(activity);
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserInfoTools.getUserId(activity));
            params.put("deviceMac", activity.deviceInfo.getMac());
            params.put("eventType", "01");
            params.put("event", event);
            params.put("keyUid", activity.deviceInfo.getKeyUid());
            params.put("devName", activity.deviceInfo.getName());
            params.put("keyName", activity.myKey == null ? "" : activity.myKey.getKeyName());
            params.put("shareKey", activity.myKey == null ? "" : Boolean.valueOf(!activity.myKey.isPhoneKey()));
            if (!activity.myKey.isPhoneKey()) {
                params.put("shareKeyId", activity.myKey.getKey_cloud_id() == null ? "" : activity.myKey.getKey_cloud_id());
            }
            client.postData(weakReference, params);
        }
    }

    public static void syncDeviceInfo(PadlockControlActivity activity) {
        // The same status query as onResume, but without checking the connection status first.
        new LockStatusTask(activity, activity.connection, new PadlockStateCallback(activity)).enqueue();
    }

    public static void startAddFingerprint(PadlockControlActivity activity) {
        activity.openAddFingerprintPage();
    }

    public final void openAddFingerprintPage() {
        // The device MAC goes in the temporary cloud id extra, together with the current
        // fingerprint info code.
        Intent intent = ByteUtils.createDeviceIntent(this, AddMolockFingerKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRA_ADD_BY_KEY", true);
        intent.putExtra("EXTRA_TEMP_KEY_CLOUD_ID", deviceInfo.getMac());
        intent.putExtra("EXTRA_FINGER_INFO_CODE", fingerInfoCode);
        startActivity(intent);
    }

    public static void registerListeners(PadlockControlActivity activity) {
        // Counterpart of the removeObserver calls made before each BLE command.
        activity.connection.addObserver(activity.lockStatusCallback);
        activity.connection.addObserver(activity.phoneNotifyCallback);
    }


    public static void showKeyNotExistDialog(PadlockControlActivity activity) {
        activity.dialogHelper.showSimpleAlert(activity.getString(R.string.warning), activity.getString(R.string.key_not_exist),
                new PadlockControlDialogListener(activity));
    }

    /**
     * The accessors below let the callback classes reach activity state; getDeviceManager,
     * errorHandlerOf and obtainErrorHandler all return the same errorHandler.
     */
    public static ConnectionInstance getConnection(PadlockControlActivity activity) {
        return activity.connection;
    }

    public static ErrorHandler errorHandlerOf(PadlockControlActivity activity) {
        return activity.errorHandler;
    }

    public static void triggerBusyReset(PadlockControlActivity activity) {
        activity.resetBusyAfterDelay();
    }

    public static Context contextOf(PadlockControlActivity activity) {
        return activity.context;
    }

    public static void markKeyBound(PadlockControlActivity activity) {
        activity.bindKey();
    }

    public static DeviceInfo deviceInfoOf(PadlockControlActivity activity) {
        return activity.deviceInfo;
    }

    public static ErrorHandler getDeviceManager(PadlockControlActivity activity) {
        return activity.errorHandler;
    }

    public static ErrorHandler obtainErrorHandler(PadlockControlActivity activity) {
        return activity.errorHandler;
    }

    public static DialogManager dialogHelperOf(PadlockControlActivity activity) {
        return activity.dialogHelper;
    }

    public PhoneNotifyProfile phoneNotifyCallback = new PhoneNotifyProfile() {
        @Override
        public void onPhoneEvent(int event) {
            // Event 1 raises a notification and starts a looping alert sound once, event 2 stops
            // it, and other events are ignored. Events arrive only while this observer is
            // registered.
            switch (event) {
                case 1:
                    if (!alarmPlaying) {
                        alarmPlaying = true;
                        showNotification(R.string.notify_phone_notification);

                        // Any earlier player is released before a new one is created.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(PadlockControlActivity.this, R.raw.g2_alert_sound);

                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                    break;
                case 2:
                    if (alarmPlaying) {
                        alarmPlaying = false;
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(OperationException error) {

        }
    };

    public StatusProfile lockStatusCallback = new StatusProfile() {
        @Override
        public void onError(OperationException error) {

        }

        @Override
        public void onStatusCode(int statusCode) {
            // Status 0 shows the lock as locked and 1 as unlocked; other codes are ignored. Codes
            // are received only while this observer is registered.
            switch (statusCode) {
                case 0:
                    updateLockState(PadlockControlActivity.this, true);
                    break;
                case 1:
                    updateLockState(PadlockControlActivity.this, false);
                    break;
                default:
                    break;
            }
        }
    };
}
