/*
 * Base screen for sharing a device key. onCreate reads the share type and key type from the
 * intent, stops if no share type was given, and loads the stored MyKey and KeyForShare for the
 * connected device's MAC. Subclasses supply readKeyName and onBindQueried; validateKeyName stores
 * the typed name in keyName, which saveShareLog, openAccessCodeInfo and openWeChatQr then use.
 * Bind requests go to the server on an io thread and come back on the main thread, ending in
 * setBindState or onBindQueried.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.ByteUtils;
import app.device.ui.BaseActivity;
import app.device.ui.BluetoothActivity;
import app.lifecycle.AppPrefs;
import app.lifecycle.ToastUtils;
import dialog.BaseDialog;
import net.gardanex.ApiCallback;
import app.util.Toast2;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.ShowAccessCodeInfoActivity;
import com.meldatro.meldatro.activityviews.ShowWeChatQrActivity;
import com.meldatro.meldatro.db.model.KeyForShare;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.QueryKeyIsBoundResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import app.util.LogUtils;

public abstract class KeyShareBaseActivity extends BluetoothActivity {
    public MyKey myKey;
    /**
     * -1 means the intent carried no share type; isTempKeyShare tests this against 2222.
     */
    public int shareType;
    public String keyType;
    /**
     * Replaced by a new log on every saveShareLog call.
     */
    public KeyShareLog shareLog;
    public KeyForShare keyForShare;
    /**
     * Starts as an empty string rather than null, so isKeyNameChanged can call equals before any
     * name has been read.
     */
    public String keyName = "";
    /**
     * Compared with keyName in isKeyNameChanged; this class never assigns it, so subclasses set
     * it.
     */
    public String originalKeyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // getIntExtra returns the -1 fallback when the extra is absent, which the check below
        // treats as bad share data.
        shareType = intent.getIntExtra("EXTRAS_SHARE_TYPE_KEY", -1);
        keyType = intent.getStringExtra("EXTRAS_KEY_TYPE_KEY");
        if (shareType == -1) {
            ToastUtils.showToast(this, getString(R.string.error_share_data_error));
            finish();
            // The return keeps the lookups below from running on an activity that is already
            // finishing.
            return;
        }
        // Both lookups use deviceInfo's MAC, so deviceInfo must already be set by the superclass
        // onCreate called above.
        myKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
        keyForShare = ByteUtils.findFirst(KeyForShare.class, "mac", deviceInfo.getMac());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Applies a bind result locally. If a key is stored for this MAC, its bind flag is saved in a
     * Realm transaction. deviceInfo's bind and my-device flags are then set together to the same
     * value; only binding shows a success toast.
     */
    public void setBindState(boolean bound) {
        LogUtils.postEvent(3, EventBus.getDefault());
        MyKey key = ByteUtils.findKeyByMac(deviceInfo.getMac());
        if (key != null) {
            io.realm.Realm db = io.realm.Realm.getDefaultInstance();
            // Realm allows writes only inside a transaction, hence begin and commit around setBind
            // and insert.
            db.beginTransaction();
            key.setBind(bound);
            db.insert(key);
            db.commitTransaction();
        }
        if (bound) {
            Toast2.show(getString(R.string.bind_success), Toast.LENGTH_SHORT);
            deviceInfo.setBind(true);
            deviceInfo.setMyDevice(true);
        } else {
            deviceInfo.setBind(false);
            deviceInfo.setMyDevice(false);
        }
    }

    /**
     * Sends the key uid, device MAC, user id, device model, key name and device name to the
     * server. unbind=true calls unbindKey and false calls bindToKey. On success setBindState gets
     * the opposite of unbind, so a finished unbind stores false and a finished bind stores true.
     */
    public void bindOrUnbindKey(final boolean unbind) {
        Map<String, Object> map = LogUtils.newMap();
        map.put("keyUid", myKey.getKeyUid());
        map.put("devMac", deviceInfo.getMac());
        map.put("userId", UserInfoTools.getUserId(this));
        map.put("deviceModel", deviceInfo.getDeviceModel());
        map.put("keyName", myKey.getKeyName());
        map.put("deviceName", deviceInfo.getName());
        MeldatroApiService service = RetrofitHelper.getApiService();
        Observable flow = unbind ? service.unbindKey(map) : service.bindToKey(map);
        // The request runs on an io thread and its result arrives on the main thread, where
        // setBindState writes Realm and shows the toast; bindToLifecycle ties the subscription to
        // this activity's lifecycle.
        flow.compose(ByteUtils.lifecycleTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        SubscribeResponse response = (SubscribeResponse) result;
                        setBindState(!unbind);
                    }
                });
    }

    /**
     * Asks the server whether this user's key is bound to the device, taking the key uid from
     * deviceInfo rather than from myKey. The typed response reaches the subclass through
     * onBindQueried on the main thread.
     */
    public void queryBindStatus() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = LogUtils.newMap();
        map.put("userId", UserInfoTools.getUserId(this));
        map.put("keyUid", deviceInfo.getKeyUid());
        map.put("devMac", deviceInfo.getMac());
        apiService.queryIsBindKey(map)
                .compose(ByteUtils.lifecycleTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        QueryKeyIsBoundResponse response = (QueryKeyIsBoundResponse) result;
                        onBindQueried(response);
                    }
                });
    }

    /**
     * Subclass hook that receives the server's bind-status answer from queryBindStatus.
     */
    public abstract void onBindQueried(QueryKeyIsBoundResponse response);

    /**
     * Records the share with the access code and an empty WeChat link. It then opens the
     * access-code screen with the key name, code, key id and device, and finishes this screen so
     * it leaves the back stack.
     */
    public void openAccessCodeInfo(String accessCode, String keyId) {
        saveShareLog(keyId, accessCode, "");
        final Intent intent = new Intent(this, ShowAccessCodeInfoActivity.class);
        intent.putExtra("KEY_NAME_CODE", keyName);
        intent.putExtra("ACCESS_CODE", accessCode);
        intent.putExtra("KEY_ID", keyId);
        intent.putExtra("EXTRA_DEVICE", deviceInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Same flow as openAccessCodeInfo for a WeChat link: the log gets an empty access code, and no
     * device extra is passed to the next screen.
     */
    public void openWeChatQr(String wechatUrl, String keyId) {
        saveShareLog(keyId, "", wechatUrl);
        final Intent intent = new Intent(this, ShowWeChatQrActivity.class);
        intent.putExtra("KEY_NAME_CODE", keyName);
        intent.putExtra("WECHAT_URL_CODE", wechatUrl);
        intent.putExtra("KEY_ID", keyId);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a tips dialog with the given message. On confirm, action 0 opens the login screen and
     * action 1 starts a bind request through bindOrUnbindKey(false); any other action does
     * nothing. Null is passed for the second button's callback.
     */
    public void showConfirmDialog(final int action, int res) {
        dialogHelper.showConfirmAlert(getString(R.string.tips),
                getString(res),
                new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        switch (action) {
                            case 0:
                                BaseActivity.launch(KeyShareBaseActivity.this, LoginActivity.class);
                                break;
                            case 1:
                                bindOrUnbindKey(false);
                                break;
                        }
                    }
                },
                null);
    }

    /**
     * Builds a new KeyShareLog for this MAC and key name with the share type, key type, key id,
     * code or link, creation time in milliseconds and the device's time zone id. When keyName
     * still equals originalKeyName, a preference counter goes up by one: the temp-key count for
     * share type 2222, otherwise the WeChat count.
     */
    public void saveShareLog(String keyId, String accessCode, String wechatLink) {
        shareLog = new KeyShareLog(deviceInfo.getMac(), keyName);
        shareLog.setShareType(shareType);
        shareLog.setShareKeyType(keyType);
        shareLog.setKeyId(keyId);
        shareLog.setAccessCode(accessCode);
        shareLog.setWechatUrl(wechatLink);
        shareLog.setCreatedTime(new Date().getTime());
        shareLog.setCreateLocalTimeZone(TimeZone.getDefault().getID());
        if (!isKeyNameChanged()) {
            if (isTempKeyShare()) {
                // A stored count of 3 is written back as 4; apply writes to preferences
                // asynchronously.
                int tempNum = AppPrefs.getTempKeyNum(this) + 1;
                AppPrefs.getPrefs(this).edit().putInt("SHARE_TEMP_KEY_NUM", tempNum).apply();
            } else {
                int wechatNum = AppPrefs.getWechatKeyNum(this) + 1;
                AppPrefs.getPrefs(this).edit().putInt("SHARE_WECHAT_KEY_NUM", wechatNum).apply();
            }
        }
    }

    /**
     * Reads the name from the subclass into keyName, then rejects it with a toast if it is empty
     * or longer than 18 bytes after ByteUtils.stringToBytes. The byte count is checked, not the
     * character count. keyName keeps the text even when it is rejected, because it is assigned
     * before the checks.
     */
    public boolean validateKeyName() {
        keyName = readKeyName();
        if (TextUtils.isEmpty(keyName)) {
            ToastUtils.showToast(this, getString(R.string.plz_give_friend_key_name));
            return false;
        }
        byte[] bytes = ByteUtils.stringToBytes(keyName);
        // Exactly 18 bytes passes; 19 bytes fails.
        if (bytes.length <= 18) {
            return true;
        }
        ToastUtils.showToast(this, getString(R.string.key_name_too_long));
        return false;
    }

    public String getKeyDataHex() {
        return keyForShare.getKeyDataHexString();
    }

    public boolean isTempKeyShare() {
        return shareType == 2222;
    }

    public boolean isKeyNameChanged() {
        // True whenever the typed name differs from originalKeyName, including when
        // originalKeyName is null.
        return !keyName.equals(originalKeyName);
    }

    /**
     * Supplies the key name the user typed; validateKeyName calls it and stores the result in
     * keyName.
     */
    public abstract String readKeyName();
}
