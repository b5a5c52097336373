package app.activity.callbacks;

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

public class AddOtherKeyCallback implements LockSetupTask.SetupCallback {
    public final AddOtherNewKeyActivity activity;

    public AddOtherKeyCallback(AddOtherNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ExtendedDeviceRecord phoneKey, ShareKeyRecord shareKey) {
        activity.phoneKeyData = phoneKey;
        activity.shareKeyData = shareKey;
        if (activity.binding.subscribeSwitch.isChecked()) {
            h.a.f_2 addKeyRequest = activity.addPhoneKeyRequest();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("devMac", activity.deviceInfo.getMac());
            paramMap.put("status", true);
            paramMap.put("eventType", "accessDoorByKey");
            paramMap.put("keyUid", d.f.b.d0.a_2.a(activity.phoneKeyData.flags));
            paramMap.put("userId", UserInfoTools.getUserId(activity));
            paramMap.put("userName", UserInfoTools.getUsername(activity));
            paramMap.put("devName", activity.deviceInfo.getDevice().getName());
            //异步并发执行两个服务请求
            h.a.f_2.a(
                    addKeyRequest,
                    RetrofitHelper.getApiService().addSubscribe(paramMap)
                            .a(activity.bindLifecycle())
                            .b(h.a.v.a_2.a()),
                    new AddKeySubscribeMerger(activity))
                    .b(h.a.v.a_2.a()).a(h.a.n.a.a_2.a())
                    .a(activity.addKeyCallback);
        } else {
            activity.addPhoneKeyRequest()
                    .a(h.a.n.a.a_2.a())
                    .a(activity.addKeyCallback);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onEvent(OperationException error) {
        activity.handleError(error);
        //清空 已保存的钥匙数据
        activity.phoneKeyData = null;
        activity.resetPhoneKey();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onComplete() {

    }
}
