/*
 * Lets the user name a key for someone else on a connected lock and then shows a QR code for that
 * key. onBtnClick checks the name and queues a CommandResultTask, and startAddKeyFlow queues a
 * LockSetupTask with the name. addPhoneKeyRequest posts both key records as hex, and
 * addKeyCallback turns the response into a QR code on the flipper's second page. keyAdded decides
 * whether leaving the screen reports RESULT_OK.
 */
package com.meldatro.meldatro.activityviews;

import app.util.ByteUtils;
import com.google.gson.Gson;
import android.databinding.DataBindingUtil;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.CoreKeyData;
import com.meldatro.meldatro.module.response.AddPhoneKeyResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.AddKeyDialogDismiss;
import app.activity.callbacks.AddKeyEditorActionListener;
import app.activity.callbacks.AddKeyNoOpCallback;
import app.activity.callbacks.AddOtherKeyCallback;
import app.activity.callbacks.AddOtherNewKeyListener;
import app.ui.binding2.PairingFlipperBinding;
import app.lifecycle.ApiClient;
import app.lifecycle.ShareUtils;
import app.lifecycle.ToastUtils;
import app.ui.ByteLengthLimitWatcher;
import net.gardanex.ApiCallback;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.ble.command.CommandResultTask;
import app.ble.command.LockSetupTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AddOtherNewKeyActivity extends BleDeviceActivity {

    public PairingFlipperBinding binding;
    /**
     * Default name, replaced by the trimmed input on each button press.
     */
    public String keyName = "admin";
    public ExtendedDeviceRecord phoneKeyData;
    public ShareKeyRecord shareKeyData;

    /**
     * Set only by addKeyCallback on success; onBackPressed then returns RESULT_OK.
     */
    public boolean keyAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (PairingFlipperBinding) DataBindingUtil.setContentView(this, R.layout.activity_add_other_key);
        // Smart locks get the add-user title and other devices the add-key title.
        String title = getString(deviceInfo.isSmartLock() ? R.string.add_user : R.string.add_key);
        this.binding.setModel(createConfirmDialog(title));
    }

    @Override
    public void onBackPressed() {
        if (keyAdded) {
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void onBackPressedCompat() {
        // Back on the QR page returns to the name page instead of leaving the screen.
        if (binding.flipper.getDisplayedChild() != 0) {
            binding.flipper.showPrevious();
        } else super.onBackPressedCompat();
    }

    public void onShareApp(View view) {
        startActivity(new Intent(this, ShareAppActivity.class));
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input is set up on each resume: a byte-length watcher, the Next action routed to
        // AddKeyEditorActionListener, and the secondary button labelled Next.
        this.binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(binding.etInput));
        this.binding.etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.binding.etInput.setOnEditorActionListener(new AddKeyEditorActionListener(this));
        this.binding.btnSecondary.setText(getString(R.string.next));
        binding.etInput.requestFocus();
    }

    public void onFinishClick(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onBtnClick(View view) {
        keyName = this.binding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyName)) {
            ToastUtils.showToast(this, getString(R.string.plz_input_name));
        } else if (ByteUtils.stringToBytes(keyName).length > 18) {
            ToastUtils.showToast(this, getString(R.string.key_name_too_long));
        } else {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            // Runs only while no phone key record exists yet and ensureConnected returns true.
            if (this.phoneKeyData == null && ensureConnected()) {
                showLoadingDialog(getString(R.string.profile_new_user), false);
                new CommandResultTask(this, connection, new AddOtherNewKeyListener(this)).enqueue();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final io.reactivex.Observable<AddPhoneKeyResponse> addPhoneKeyRequest() {
        Map<String, Object> params = new HashMap<>();
        // Both records must already be set, since their key bytes are sent as hex strings.
        params.put("phoneKeyData", ByteUtils.toHexString(this.phoneKeyData.key));
        params.put("shareKeyData", ByteUtils.toHexString(this.shareKeyData.key));
        return RetrofitHelper.getApiService().addPhoneKey(params).compose(bindToLifecycle()).subscribeOn(Schedulers.io());
    }

    public static void startAddKeyFlow(AddOtherNewKeyActivity activity) {
        if (activity.ensureConnected()) {
            // An empty or null name falls back to "Admin".
            String name = TextUtils.isEmpty(activity.keyName) ? "Admin" : activity.keyName;
            new LockSetupTask(activity, activity.connection, name, false,
                    new AddOtherKeyCallback(activity)).enqueue();
        }
    }

    public static void showMaxKeyWarning(AddOtherNewKeyActivity activity) {
        // Closes the loading dialog before showing the max-key warning.
        activity.dismissDialog();
        activity.dialogHelper.showSimpleAlert(activity.getString(R.string.warning), activity.getString(R.string.key_already_max_count),
                new AddKeyDialogDismiss(activity));
    }

    public ApiCallback<AddPhoneKeyResponse> addKeyCallback = new ApiCallback<AddPhoneKeyResponse>() {
        @Override
        public void onSuccess(AddPhoneKeyResponse data) {
            // On success the key is marked added, the page is relabelled for the new key's owner,
            // and a QR code is built and flipped to.
            AddOtherNewKeyActivity.this.keyAdded = true;
            dismissDialog();
            AddOtherNewKeyActivity.this.binding.tvTitle.setText(AddOtherNewKeyActivity.this.keyName + AddOtherNewKeyActivity.this.getString(R.string.whos_key));
            AddOtherNewKeyActivity.this.binding.tvDesc.setText(AddOtherNewKeyActivity.this.getString(AddOtherNewKeyActivity.this.deviceInfo.isSmartLock() ?
                    R.string.scan_key_molock_tips : R.string.scan_key_tips));
            AddOtherNewKeyActivity.this.binding.btnPrimary.setText(AddOtherNewKeyActivity.this.deviceInfo.isSmartLock() ? R.string.finish : R.string.already_scanned);
            Gson gson = new Gson();
            // Both records' data is set to an empty array before they are wrapped with the device
            // info and access code and serialised to JSON for the QR code.
            AddOtherNewKeyActivity.this.phoneKeyData.setData(new byte[0]);
            AddOtherNewKeyActivity.this.shareKeyData.setData(new byte[0]);
            CoreKeyData coreKeyData = new CoreKeyData(AddOtherNewKeyActivity.this.deviceInfo, AddOtherNewKeyActivity.this.phoneKeyData, AddOtherNewKeyActivity.this.shareKeyData);
            coreKeyData.setAccessCode(data.getAccessCode());
            String json = gson.toJson(coreKeyData);
            Bitmap bitmap = ShareUtils.createQrCode(AddOtherNewKeyActivity.this, json);
            AddOtherNewKeyActivity.this.binding.ivIcon.setImageBitmap(bitmap);
            AddOtherNewKeyActivity.this.binding.flipper.showNext();
            // Devices with event logging enabled also get an add-key event of type 0A posted with
            // the key name and the device MAC and name; AddKeyNoOpCallback receives the response.
            if (ByteUtils.isEventLogEnabled(AddOtherNewKeyActivity.this.deviceInfo.getDeviceFlag())) {
                ApiClient client = ApiClient.getInstance();
                WeakReference activity = new WeakReference<>(AddOtherNewKeyActivity.this);
                Map params = new HashMap();
                params.put("eventType", "0A");
                params.put("keyName", AddOtherNewKeyActivity.this.keyName);
                params.put("deviceMac", AddOtherNewKeyActivity.this.deviceInfo.getMac());
                params.put("devName", AddOtherNewKeyActivity.this.deviceInfo.getName());
                client.postDataWithCallback(activity, params, new AddKeyNoOpCallback(AddOtherNewKeyActivity.this));
            }
            AddOtherNewKeyActivity.this.dismissDialog();
        }

        @Override
        public void onException(ApiCallback.ApiException e) {
            // Any exception or failure closes the dialog and the screen.
            super.onException(e);
            AddOtherNewKeyActivity.this.dismissDialog();
            AddOtherNewKeyActivity.this.finish();
        }

        @Override
        public void onFail(int code, String msg) {
            super.onFail(code, msg);
            AddOtherNewKeyActivity.this.dismissDialog();
            AddOtherNewKeyActivity.this.finish();
        }
    };
}
