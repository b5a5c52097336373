/*
 * Drives first-time setup of a lock key. The next button opens SetPasswordActivity; on RESULT_OK,
 * newer device profiles first send an IntParamCommand whose reply goes to PasswordTipsCallback,
 * and older ones call createKey directly. createKey runs LockSetupTask, keeps the returned records
 * in keyData and keyShareData, and on success chains to postDeviceInfo, then to bindKeyToServer
 * when the user is logged in. The bind outcome is passed to saveKeyLocally, which writes both
 * records to Realm, notifies listeners and finishes with RESULT_OK.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.KeyForShare;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.LogUtils;
import net.gardanex.ApiCallback;
import app.ble.command.AbstractBleTask;
import app.ble.command.IntParamCommand;
import app.ble.command.LockSetupTask;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.device.ui.BleDeviceActivity;
import app.activity.callbacks.PasswordTipsCallback;
import app.model.holder.IntHolder;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;

import io.realm.Realm;

import java.util.Map;

public class PasswordTipsActivity extends BleDeviceActivity implements View.OnClickListener {
    public String newKeyName;
    public String newDeviceName;
    /**
     * Request code for the set-password screen started in onClick.
     */
    public int requestCode = 1111;
    /**
     * Set only in onSetupComplete and read by bindKeyToServer and saveKeyLocally, so those must
     * run after setup has delivered its records.
     */
    public ExtendedDeviceRecord keyData;
    public ShareKeyRecord keyShareData;

    /**
     * Used when LockSetupTask reports an error: it closes the loading dialog and shows a toast,
     * and nothing is saved.
     */
    public static void showSaveFailure(PasswordTipsActivity self) {
        self.dismissDialog();
        ToastUtils.showToast(self, self.getString(R.string.save_data_failed));
    }

    /**
     * Registers the key with the server under the name from setup. On success it posts event 1 to
     * the default EventBus through LogUtils and saves with isBinded true; on onError it still
     * saves locally, marked as unbound.
     */
    public final void bindKeyToServer() {
        Map<String, Object> map = LogUtils.newMap();
        map.put("keyUid", deviceInfo.getKeyUid());
        map.put("devMac", deviceInfo.getMac());
        map.put("userId",  UserInfoTools.getUserId(this));
        map.put("keyName", keyData.name);
        map.put("deviceName", deviceInfo.getName());
        map.put("deviceModel", deviceInfo.getDeviceModel());

        RetrofitHelper.getApiService()
                .bindToKey(map)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                        @Override
                        public void onSuccess(SubscribeResponse json) {
                            LogUtils.postEvent(1, EventBus.getDefault());

                            final PasswordTipsActivity self = PasswordTipsActivity.this;
                            setBindResult(self, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            final PasswordTipsActivity self = PasswordTipsActivity.this;
                            setBindResult(self, false);
                        }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // Profile version 2 and up first sends a command: opcode 0x807F for device type
                // 0x07, 0x7F for any other type. Older profiles go straight to createKey.
                boolean needPostIfSucc = (deviceInfo.getDeviceProfileVersion() >= 2);
                if(needPostIfSucc) {
                    int op = (deviceInfo.getDeviceType() == 0x07) ? 0x807F : 0x7F;
                    AbstractBleTask cmd = new IntParamCommand(this, connection, op, new PasswordTipsCallback(this));
                    this.showLoadingDialog(this.getString(R.string.saving_user_data), false);
                    cmd.enqueue();
                } else {
                    createKey();
                }
            }
        }
    }

    public final void saveKeyLocally(boolean isBinded) {
        Realm myRealm = Realm.getDefaultInstance();
        MyKey myKey = new MyKey();
        myKey.setKeyName(keyData.name);
        // An empty or missing new device name falls back to deviceInfo's name; the key id comes
        // from keyData.flags and the token is 0.
        myKey.setDeviceName(TextUtils.isEmpty(newDeviceName) ? deviceInfo.getName() : newDeviceName);
        myKey.setMac(deviceInfo.getMac());
        myKey.setToken((byte) 0);
        myKey.setKeyData(keyData.key);
        myKey.setType(1);
        myKey.setKey_id(keyData.flags);
        myKey.setBind(isBinded);

        KeyForShare shareKey = new KeyForShare();
        shareKey.setMac(deviceInfo.getMac());
        shareKey.setKeyData(keyShareData.key);

        // Both records are committed in one transaction, so the key and its share key are stored
        // together; insertOrUpdate overwrites an existing entry with the same primary key instead
        // of failing.
        myRealm.beginTransaction();
        myRealm.insertOrUpdate(myKey);
        myRealm.insertOrUpdate(shareKey);
        myRealm.commitTransaction();

        this.dismissDialog();

        ByteUtils.notifyKeyListChanged(this);

        // After saving, listeners get IntHolder(1) and the caller receives RESULT_OK before the
        // screen closes.
        EventBus.getDefault().post(new IntHolder(1));

        this.setResult(RESULT_OK);
        this.finish();
    }

    /**
     * Static forwarders like this one let anonymous callbacks and other classes run each step,
     * given the activity.
     */
    public static void callPostDeviceInfo(PasswordTipsActivity self) {
        self.postDeviceInfo();
    }

    public static void setBindResult(PasswordTipsActivity parent, boolean success)
    {
        parent.saveKeyLocally(success);
    }

    public static void callCreateKey(PasswordTipsActivity self) {
        self.createKey();
    }

    public static void callBindKey(PasswordTipsActivity parent) {
        parent.bindKeyToServer();
    }

    /**
     * Sends the MAC, model and name to the server. On success, a logged-in user goes on to
     * bindKeyToServer and anyone else gets the key saved as unbound; onError also saves it as
     * unbound.
     */
    public final void postDeviceInfo() {
        Map<String, Object> map = LogUtils.newMap();

        map.put("deviceMac", deviceInfo.getMac());          // mac地址
        map.put("deviceModel", deviceInfo.getDeviceModel()); //设备型号
        map.put("deviceName",  deviceInfo.getName());   //设备名

        RetrofitHelper
                .getApiService()
                .postDeviceData(map)
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse json) {
                        final PasswordTipsActivity self = PasswordTipsActivity.this;
                        boolean isLogin = UserInfoTools.isLogin(self);
                        if (isLogin) {
                            callBindKey(self);
                        } else {
                            setBindResult(self, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final PasswordTipsActivity self = PasswordTipsActivity.this;
                        setBindResult(self, false);
                    }
                });
    }

    public final void createKey() {
        // Nothing happens unless ensureConnected reports a usable link.
        if(!ensureConnected())
            return;

        showLoadingDialog(getString(R.string.saving_user_data), false);

        // A null or empty NEW_KEY_NAME_KEY extra names the key "Admin".
        String visibleName = TextUtils.isEmpty(newKeyName) ? "Admin" : newKeyName;

        LockSetupTask cmd = new LockSetupTask(
                this, connection, visibleName, false, new LockSetupTask.SetupCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEvent(OperationException error) {
                        final PasswordTipsActivity self = PasswordTipsActivity.this;
                        showSaveFailure(self);
                    }

                    @Override
                    public void onSetupComplete(ExtendedDeviceRecord keyData, ShareKeyRecord keyShareData) {
                        final PasswordTipsActivity self = PasswordTipsActivity.this;
                        self.keyData       = keyData;
                        self.keyShareData  = keyShareData;
                    }

                    @Override
                    public void onSuccess() {
                        final PasswordTipsActivity self = PasswordTipsActivity.this;
                        callPostDeviceInfo(self);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        cmd.enqueue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_tips);
        findClickableView(R.id.next_btn).setOnClickListener(this);

        // Both extras are optional; null means the defaults in createKey and saveKeyLocally apply.
        newKeyName = getIntent().getStringExtra("NEW_KEY_NAME_KEY");
        newDeviceName = getIntent().getStringExtra("NEW_DEVICE_NAME_KEY");
    }

    public void onBackClick(View v) {
        this.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        Intent intent = ByteUtils.createDeviceIntent(context, SetPasswordActivity.class, deviceInfo);
        intent.putExtra("setPassword", true);
        // Password type 1 with setPassword true; the result returns to onActivityResult under
        // requestCode 1111.
        intent.putExtra("KEY_PWD_TYPE", 1);
        this.startActivityForResult(intent, requestCode);
    }

}
