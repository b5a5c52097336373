/*
 * Runs the screen that enrols a fingerprint on a connected lock, either for a key record passed in
 * the intent or for a stored phone or share key found by its cloud id. onCreate reads the intent
 * and builds the key record. onResume shows a tip dialog or starts at once, and startRecord builds
 * a FingerprintSession that reports back through recordCallback. recordManager, the isRecording
 * and isExiting flags and a 10-second timeout are shared by the callback, back handling and
 * resetRecordState. resetRecordState drops the session and then either shows the timeout alert or
 * closes the screen, and the result handed back carries fingerInfoCode.
 */
package com.meldatro.meldatro.activityviews;

import app.util.ByteUtils;
import android.databinding.DataBindingUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.meldatro.meldatro.datamodels.FingerInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.AddMolockExitDialogListener;
import app.activity.callbacks.AddMolockFingerExitListener;
import app.device.control.SharePanelModel;
import dialog.BaseDialog;
import dialog.DialogManager;
import dialog.ImageDialog;
import net.gardanex.ApiCallback;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.FingerRecord;
import net.valroza.packet.ShareKeyRecord;
import app.ble.command.FingerprintSession;
import app.lock.error.FingerprintExistException;
import app.lock.error.FingerprintFullException;
import app.lock.error.OperationException;
import com.meldatro.net.R;
import app.ui.binding.RecordFragmentBinding;

import java.util.HashMap;
import java.util.Map;

public class AddMolockFingerKeyActivity extends BleDeviceActivity {
    public RecordFragmentBinding binding;
    public FingerRecord keyInfo;
    public MyKey myKey;
    public BaseKeyCommand sharedKey;
    public FingerprintSession recordManager;
    public boolean addByKey;
    public boolean isPendingSelect;
    /**
     * Number of enrolment steps given to each session; field initialisers run in order, so it is
     * already 5 when the two view arrays below are sized from it.
     */
    public int stepCount = 5;
    private View[] selectedSteps = new View[stepCount];
    private View[] stepMarkers = new View[stepCount];
    public int[] stepImageIds = new int[]{
            R.drawable.record_fingerprint_step_0,
            R.drawable.record_fingerprint_step_1,
            R.drawable.record_fingerprint_step_2,
            R.drawable.record_fingerprint_step_3,
            R.drawable.record_fingerprint_step_4,
            R.drawable.record_fingerprint_step_5,
    };


    /**
     * Set to 2 by timeoutRunnable; resetRecordState checks for 2 to show the timeout alert instead
     * of closing straight away.
     */
    public int timeoutState;
    /**
     * Delay before timeoutRunnable fires, counted from each scheduleTimeout call: 10000 ms = 10 s.
     */
    public long timeoutMillis = 10000;

    /**
     * Finger bit set read from EXTRA_FINGER_INFO_CODE (0 when absent); startRecord ORs a new bit
     * into fingerMask from it, and finishWithResult hands this original value back.
     */
    public short fingerInfoCode = 0;
    public short fingerMask = 0;
    public int stepIndex = 1;

    public boolean isRecording = false;
    public boolean isExiting = false;

    /**
     * When the timeout fires it marks timeoutState and resets the session's touch count; once
     * resetRecordState has nulled recordManager it does nothing.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (recordManager != null) {
                timeoutState = 2;
                recordManager.resetTouchCount();
            }
        }
    };

    /** Enrolment callback that also hands the session its screen and the fingerprint errors. */
    public abstract class FingerCallback implements FingerprintSession.FingerprintCallback {
        public AddMolockFingerKeyActivity activity = AddMolockFingerKeyActivity.this;

        public abstract void onError(OperationException fingerEvent);
    }

    /**
     * The one callback passed to every FingerprintSession built in startRecord; onStart and
     * onSuccess are left empty.
     */
    public FingerprintSession.FingerprintCallback recordCallback = new FingerCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onEvent(final OperationException fingerEvent) {
            // Event code 13 raises the key-disabled alert, whose button ends the session and
            // closes the screen.
            if (fingerEvent.code == 13){
                    getKeyDisabledCleanupDialog(AddMolockFingerKeyActivity.this).showSimpleAlert(AddMolockFingerKeyActivity.this.getString(R.string.tips), AddMolockFingerKeyActivity.this.getString(R.string.key_disable),
                            new BaseDialog.ButtonCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    getKeyDisableDialog(AddMolockFingerKeyActivity.this).dismissAlert();
                                    recordManager.finish();
                                     finish();
                                }
                            });
            }
            // Every event, code 13 included, clears both flags, stops the timeout and runs
            // resetRecordState, which nulls recordManager and closes the screen unless
            // timeoutState is 2.
            isRecording = false;
            isExiting = false;
            cancelTimeout();
            resetRecordStateFor(AddMolockFingerKeyActivity.this);
        }

        public void onError(OperationException fingerEvent) {
            // isPendingSelect is cleared first; errors other than the two fingerprint types below
            // show nothing.
            isPendingSelect = false;

            // Duplicate fingerprint: after the alert the enrol command is rebuilt, the step UI
            // goes back to step 1 and the same session is queued again.
            if (fingerEvent instanceof FingerprintExistException){
                getFingerFullDialog(AddMolockFingerKeyActivity.this).showSimpleAlert(getString(R.string.tips), getString(R.string.finger_exist), new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        recordManager.buildEnrollCommand();
                        getFingerFullDialog(AddMolockFingerKeyActivity.this).dismissAlert();
                        stepIndex = 1;
                        updateStepUi();
                        recordManager.enqueue();
                    }
                });
            }else  if(fingerEvent instanceof  FingerprintFullException){
                // A full fingerprint store takes no more entries, so this alert's button ends the
                // session and closes the screen.
                getFingerFullDialog(AddMolockFingerKeyActivity.this).showSimpleAlert(getString(R.string.tips), getString(R.string.finger_full), new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        getFingerFullDialog(AddMolockFingerKeyActivity.this).dismissAlert();
                        recordManager.finish();
                         finish();
                    }
                });
            }

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onComplete() {
            // On completion only the loading dialog is dismissed; the screen stays open.
            getLoadingDialog(AddMolockFingerKeyActivity.this).dismissLoading();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RecordFragmentBinding) DataBindingUtil.setContentView(this, R.layout.activity_add_molock_finger_key);
        SharePanelModel model = new SharePanelModel(this.getString(R.string.add_molock_fingerprint_key), new SharePanelModel.CloseListener() {
            @Override
            public void onClosed() {
                AddMolockFingerKeyActivity.this.onBackPressed();
            }
        }, R.drawable.cancel);
        binding.setModel(model);

        // Two modes: EXTRA_ADD_BY_KEY true enrols against a stored key looked up by cloud id,
        // false uses the FingerRecord passed in EXTRA_KEY_INFO.
        addByKey = getIntent().getBooleanExtra("EXTRA_ADD_BY_KEY", false);
        fingerInfoCode = getIntent().getShortExtra("EXTRA_FINGER_INFO_CODE", (short) 0);
        if (addByKey) {
            String cloudId = getIntent().getStringExtra("EXTRA_TEMP_KEY_CLOUD_ID");
            if (cloudId != null) {
                // The cloud id is matched against the stored key's mac column, and the first match
                // is used.
                this.myKey = ByteUtils.findFirst(MyKey.class, "mac", cloudId);
                // Type 1 keys become an ExtendedDeviceRecord whose flags hold the key id; any
                // other type becomes a ShareKeyRecord carrying the key's start and end times.
                if (myKey.getType() == 1) {
                    ExtendedDeviceRecord phoneKeyData = new ExtendedDeviceRecord(myKey.getKeyData(), myKey.getKeyName(), myKey.getMac());
                    phoneKeyData.flags = (short) myKey.getKey_id();
                    this.sharedKey = phoneKeyData;
                } else {
                    ShareKeyRecord shareKeyData = new ShareKeyRecord(myKey.getKeyData(), myKey.getKeyName(), myKey.getMac());
                    shareKeyData.startTime = myKey.getStart();
                    shareKeyData.endTime = myKey.getEnd();

                    if (myKey.getShareKeyType().equals("REPEAT_TYPE") && myKey.getRepeat_data() != null) {
                        // One bit per repeat day
                        byte flags = 0;
                        for (int i = 0; i < myKey.getRepeat_data().length; i++) {
                            // Example: repeat data {1, 3} sets bits 1 and 3, giving flags
                            // 0b00001010 = 10.
                            flags |= (1 << myKey.getRepeat_data()[i]);
                        }
                        shareKeyData.flags = flags;
                    }
                    this.sharedKey = shareKeyData;
                }
            }
        } else {
            this.keyInfo = getIntent().getParcelableExtra("EXTRA_KEY_INFO");
        }

        // Shows the first-step tip and image before any session exists.
        updateStepUi();

        AnimationSet animTip = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back while a session is still active skips the tip and does not start a second
        // session.
        if (recordManager != null && recordManager.isActive()) {
            return;
        }

        // Tip image chosen by device type: 7 and -1 have their own images, and every other type
        // uses the default.
        int deviceImageResId = R.drawable.fingerprint_add_img2;
        if (this.deviceInfo.getDeviceType() == 7) {
            deviceImageResId = R.drawable.fingerprint_add_img_n1;
        } else if (this.deviceInfo.getDeviceType() == -1) {
            deviceImageResId = R.drawable.fingerprint_add_img_u2;
        }

        // Device type 10 skips the tip dialog and starts at once; other types start only when OK
        // is pressed.
        if (this.deviceInfo.getDeviceType() != 10) {
            DialogManager dialogManager = this.dialogHelper;
            String title = getString(R.string.tips);
            String message = getString(R.string.fingerprint_add_tips);
            String okText = getString(R.string.ok);
            BaseDialog.ButtonCallback onOk = new BaseDialog.ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    getConnectingDialog(AddMolockFingerKeyActivity.this).showUnCancelableLoading(AddMolockFingerKeyActivity.this.getString(R.string.scan_device_connecting));
                   startRecord();
                }
            };
            Activity host = dialogManager.activity;
            // The image dialog is built once and then reused, and it is shown only while its host
            // activity is not finishing.
            if (host != null && !host.isFinishing()) {
                if (dialogManager.imageDialog == null) {
                    dialogManager.imageDialog = new ImageDialog(dialogManager.activity);
                }
                dialogManager.imageDialog.setTitle(title);
                dialogManager.imageDialog.setMessage(message);
                dialogManager.imageDialog.setImageRes(deviceImageResId);
                dialogManager.imageDialog.setGravity(Gravity.START);
                dialogManager.imageDialog.setConfirm(okText, onOk);
                dialogManager.imageDialog.show();
            }
        } else {
            getConnectingDialog(this).showUnCancelableLoading(getString(R.string.scan_device_connecting));
            startRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a session that is still active is finished here.
        if (recordManager != null && recordManager.isActive()) {
            recordManager.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While recording, back acts like the finish button; once recording has begun (isExiting)
        // it asks for confirmation; otherwise it ends any active session and closes.
        if (isRecording) {
            onFinishRecordClick(null);
        } else if (isExiting) {
            getFingerFullDialog(this).showSimpleAlert(getString(R.string.tips), getString(R.string.exit_finger_record_tips), new AddMolockExitDialogListener(this));
        } else {
            if (recordManager != null && recordManager.isActive()) {
                recordManager.finish();
            }
            finish();
        }
    }

    public void onStartRecordClick(View view) {
        getConnectingDialog(this).showUnCancelableLoading(getString(R.string.scan_device_connecting));
        startRecord();
    }

    public final void finishWithResult() {
        // The caller gets fingerInfoCode, not fingerMask, with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FINGER_INFO_CODE", fingerInfoCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onFinishRecordClick(View view) {

        // Only a ShareKeyRecord in key mode is reported to the server first; phone keys and the
        // key-record mode return at once.
        if (addByKey && this.sharedKey != null && this.sharedKey instanceof ShareKeyRecord) {
            BaseRequest baseRequest = new BaseRequest();
            Map params = new HashMap();
            params.put("deviceMac", this.deviceInfo.getMac());
            params.put("devName", this.deviceInfo.getName());
            params.put("fingerPrint", Integer.valueOf(1));
            params.put("keyName", this.myKey.getKeyName());
            params.put("keyUid", this.myKey.getKeyUid());
            params.put("shareKeyId", this.myKey.getKey_cloud_id());
            // unionId is taken from a new BaseRequest's getUuid.
            params.put("unionId", baseRequest.getUuid());
            params.put("wechatProAddFing", Integer.valueOf(1));

            // The request is bound to the lifecycle, wrapped in a saving-loading transformer, run
            // on the io scheduler and observed on the main thread; only onSuccess is overridden
            // here.
            RetrofitHelper.getApiService().addShareKeyFingerPrint(params).compose(bindToLifecycle())
                    .compose(ByteUtils.loadingTransformer(this, getString(R.string.saving_user_data))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse data) {
                    // The screen is closed by this delayed runnable
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithResultFor(AddMolockFingerKeyActivity.this);
                        }
                    }, 500L);
                }
            });

        } else {
            finishWithResult();
        }
    }

    /**
     * Resets the tip text and step image to step 0; device type 10 gets an animated image that is
     * started here, and other types get a static start image.
     */
    public final void updateStepUi() {
        binding.recordTips.setText(R.string.finger_down_first_tips);
        binding.recordStep.setBackground(getResources().getDrawable(R.drawable.record_fingerprint_step_0));
        if (deviceInfo.getDeviceType() != 10) {
            binding.recordImage.setBackground(getResources().getDrawable(R.drawable.record_fingerprint_start));
        } else {
            AnimationDrawable recordAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.record_fingerprint_anim_g2);
            binding.recordImage.setBackground(recordAnim);
            recordAnim.start();
        }
    }

    public final void startRecord() {
        // Nothing is built or queued unless ensureConnected returns true.
        if (!ensureConnected()) {
            return;
        }

        // Key-record mode adds the bit from FingerInfo.getNewFingerMask, while key mode always
        // adds bit 0; for example, code 4 gives mask 4 | 1 = 5.
        if (!addByKey) {
            fingerMask = (short) (fingerInfoCode | FingerInfo.getNewFingerMask(fingerInfoCode));
        } else {
            fingerMask = (short) (fingerInfoCode | (1));
        }

        if (addByKey) {
            // Each call builds a new session that replaces recordManager, passing the shared key
            // record or the key record's id, the mask and stepCount steps.
            recordManager = new FingerprintSession(this, connection, sharedKey, fingerMask, stepCount, recordCallback);
        } else {
            recordManager = new FingerprintSession(this, connection, keyInfo.id, fingerMask, stepCount, recordCallback);
        }
        recordManager.enqueue();
    }

    public final void scheduleTimeout() {
        // Removing before posting keeps at most one timeout pending, so each call restarts the
        // full 10 s.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public final void resetRecordState() {
        // With the session dropped, a later timeoutRunnable finds recordManager null and does
        // nothing.
        recordManager = null;
        stepIndex = 1;
        if (timeoutState == 2) {
            getFingerFullDialog(this).showSimpleAlert(getString(R.string.tips), getString(R.string.record_finger_timeout_tips), new AddMolockFingerExitListener(this));
        } else {
            getFingerFullDialog(this).dismissLoading();
            finish();
        }
    }

    /**
     * Marks recording as underway: the loading dialog goes, back now asks for confirmation, and
     * the timeout is armed.
     */
    public static void onRecordStarted(AddMolockFingerKeyActivity activity) {
        activity.dialogHelper.dismissLoading();
        activity.isExiting = true;
        activity.scheduleTimeout();
    }

    /**
     * This and the other get*Dialog helpers below all return the same dialogHelper.
     */
    public static DialogManager getFingerFullDialog(AddMolockFingerKeyActivity activity) {
        return activity.dialogHelper;
    }

    public static void resetRecordStateFor(AddMolockFingerKeyActivity activity) {
        activity.resetRecordState();
    }

    public static DialogManager getKeyDisableDialog(AddMolockFingerKeyActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogManager getKeyDisabledCleanupDialog(AddMolockFingerKeyActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogManager getLoadingDialog(AddMolockFingerKeyActivity activity) {
        return activity.dialogHelper;
    }

    public static void finishWithResultFor(AddMolockFingerKeyActivity activity) {
        activity.finishWithResult();
    }

    public static DialogManager getConnectingDialog(AddMolockFingerKeyActivity activity) {
        return activity.dialogHelper;
    }
}
