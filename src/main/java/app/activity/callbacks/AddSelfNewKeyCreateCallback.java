/*
 * Handles the end of key creation on the lock for the add-own-key screen. On success it copies
 * both returned records into the activity and stores the phone key and the shareable key in the
 * default Realm. It then marks the result OK and announces the key-list change. Last, it either
 * reports an event to the server before finishing or finishes at once. On failure it resets
 * keyFlags to 0, dismisses the dialog and shows a save-failed toast.
 */
package app.activity.callbacks;

import android.app.Activity;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AddSelfNewKeyActivity;
import com.meldatro.meldatro.db.model.KeyForShare;
import com.meldatro.meldatro.db.model.MyKey;
import app.lifecycle.ApiClient;
import app.lifecycle.ToastUtils;
import app.ble.command.LockSetupTask;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.util.LogUtils;
import app.util.ByteUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 *创建钥匙成功后保存钥匙数据的回调
 */

public class AddSelfNewKeyCreateCallback implements LockSetupTask.SetupCallback {
    public final AddSelfNewKeyActivity activity;

    public AddSelfNewKeyCreateCallback(AddSelfNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {
        activity.handleError(ex);
        activity.keyFlags = 0;
        activity.dismissDialog();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSetupComplete(ExtendedDeviceRecord phoneKeyData, ShareKeyRecord shareKeyData) {
        activity.phoneKeyData = phoneKeyData;
        activity.shareKeyData = shareKeyData;

        // keyFlags takes the phone key's flags and is also stored below as the key id; the failure
        // path resets it to 0.
        activity.keyFlags = activity.phoneKeyData.flags;
        LogUtils.newBuilder("phone key id: ").append(activity.keyFlags).toString();

        io.realm.Realm realmInstance = io.realm.Realm.getDefaultInstance();

        MyKey myKey = new MyKey();
        myKey.setKeyName(activity.phoneKeyData.name);
        myKey.setDeviceName(activity.deviceInfo.getName());
        myKey.setMac(activity.deviceInfo.getMac());
        myKey.setToken((byte) 0);
        myKey.setKeyData(activity.phoneKeyData.key);
        myKey.setType(1);
        myKey.setKey_id(activity.keyFlags);

        KeyForShare sharedKey = new KeyForShare();
        sharedKey.setMac(activity.deviceInfo.getMac());
        sharedKey.setKeyData(activity.shareKeyData.key);

        // Both inserts share one transaction, so the phone key and its share key are committed
        // together.
        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(myKey);
        realmInstance.insertOrUpdate(sharedKey);
        realmInstance.commitTransaction();

        activity.dismissDialog();
        // Setting RESULT_OK before finishing lets the calling screen see that a key was added.
        activity.setResult(Activity.RESULT_OK);

        ByteUtils.notifyKeyListChanged(activity);

        LogUtils.postEvent(1, EventBus.getDefault());

        // When ByteUtils.isEventLogEnabled is true for the device flag, the activity finishes only
        // after the server call completes, through AddSelfNewKeyFinishListener; otherwise it
        // finishes right away.
        boolean isDoLock = ByteUtils.isEventLogEnabled(activity.deviceInfo.getDeviceFlag());
        if (isDoLock) {
            //創建鑰匙成功
            ApiClient apiClient = ApiClient.getInstance();
            WeakReference reference = new WeakReference<>(activity);
            Map map = LogUtils.mapOf("eventType", "0A");
            map.put("keyName", activity.keyName);
            map.put("deviceMac", activity.deviceInfo.getMac());
            map.put("devName", activity.deviceInfo.getName());
            apiClient.postDataWithCallback(reference, map, new AddSelfNewKeyFinishListener(activity));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onComplete() {

    }
}
