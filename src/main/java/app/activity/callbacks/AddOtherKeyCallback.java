/*
 * Receives the result of the lock setup task on the key-adding screen and sends the new key to the
 * server. When setup completes, it stores the phone key and share key on the activity. It then
 * sends the add-key request alone, or, if the subscribe switch is on, zips that request with a
 * subscription request for door-access events. Both paths deliver their result to the activity's
 * addKeyCallback on the main thread. On failure it reports the error, clears the stored phone key,
 * closes the dialog and shows a save-failed toast.
 */
package app.activity.callbacks;

import app.util.ByteUtils;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import java.util.HashMap;
import java.util.Map;

import app.ble.command.LockSetupTask;
import app.lifecycle.ToastUtils;
import app.lock.error.OperationException;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class AddOtherKeyCallback implements LockSetupTask.SetupCallback {
    public final AddOtherNewKeyActivity activity;

    public AddOtherKeyCallback(AddOtherNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSetupComplete(ExtendedDeviceRecord phoneKey, ShareKeyRecord shareKey) {
        // These must be set first, because the keyUid parameter below reads phoneKeyData.flags.
        activity.phoneKeyData = phoneKey;
        activity.shareKeyData = shareKey;
        if (activity.binding.subscribeSwitch.isChecked()) {
            Observable addKeyRequest = activity.addPhoneKeyRequest();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("devMac", activity.deviceInfo.getMac());
            paramMap.put("status", true);
            paramMap.put("eventType", "accessDoorByKey");
            // The key's flags bytes, hex-encoded, go to the server as the key id for the
            // subscription.
            paramMap.put("keyUid", ByteUtils.toHexString(activity.phoneKeyData.flags));
            paramMap.put("userId", UserInfoTools.getUserId(activity));
            paramMap.put("userName", UserInfoTools.getUsername(activity));
            paramMap.put("devName", activity.deviceInfo.getDevice().getName());
            //异步并发执行两个服务请求
            Observable.zip(
                    addKeyRequest,
                    RetrofitHelper.getApiService().addSubscribe(paramMap)
                            .compose(activity.bindToLifecycle())
                            .subscribeOn(Schedulers.io()),
                    new AddKeySubscribeMerger(activity))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activity.addKeyCallback);
        } else {
            // Without the subscription, only the add-key request runs, and its result still
            // reaches addKeyCallback on the main thread.
            activity.addPhoneKeyRequest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activity.addKeyCallback);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onEvent(OperationException error) {
        activity.handleError(error);
        //清空 已保存的钥匙数据
        activity.phoneKeyData = null;
        activity.dismissDialog();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onComplete() {

    }
}
