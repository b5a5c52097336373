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
import common.helper.LogUtils;
import common.util.ByteUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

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
        activity.dismissProgress();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onKeyCreated(ExtendedDeviceRecord phoneKeyData, ShareKeyRecord shareKeyData) {
        activity.phoneKeyData = phoneKeyData;
        activity.shareKeyData = shareKeyData;

        activity.keyFlags = activity.phoneKeyData.flags;
        LogUtils.newBuilder("phone key id: ").append(activity.keyFlags).toString();

        h.b.x realmInstance = h.b.x.s();

        MyKey myKey = new MyKey();
        myKey.setKeyName(activity.phoneKeyData.name);
        myKey.setDeviceName(activity.deviceInfo.getName());
        myKey.setMac(activity.deviceInfo.getMac());
        myKey.setToken((byte) 0);
        myKey.setKeyData(activity.phoneKeyData.data);
        myKey.setType(1);
        myKey.setKey_id(activity.keyFlags);

        KeyForShare sharedKey = new KeyForShare();
        sharedKey.setMac(activity.deviceInfo.getMac());
        sharedKey.setKeyData(activity.shareKeyData.data);

        realmInstance.a();
        realmInstance.b(myKey);
        realmInstance.b(sharedKey);
        realmInstance.n();

        activity.dismissProgress();
        activity.setResult(Activity.RESULT_OK);

        ByteUtils.notifyKeyListChanged(activity);

        LogUtils.postEvent(1, l.c.a.c_2.b());

        boolean isDoLock = ByteUtils.isEventReportEnabled(activity.deviceInfo.getDeviceFlag());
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
