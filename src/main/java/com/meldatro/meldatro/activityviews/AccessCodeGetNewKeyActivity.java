package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.GetSharedKeyResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.activity.callbacks.AccessCodeCallback;
import app.device.ui.BaseActivity;
import app.util.ByteUtils;
import app.util.RequestSigner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import net.gardanex.ApiCallback;

import java.util.Map;

/**
 * 通过访问码获取新钥匙
 */
public class AccessCodeGetNewKeyActivity extends BaseActivity {
    public EditText codeInput;

    public static void requestWechatKeyOf(AccessCodeGetNewKeyActivity activity, Map params) {
        activity.requestWechatKey(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_code_get_new_key);
        setTitle(R.string.access_code_get_key);
        codeInput = (EditText) findViewById(R.id.et_access_code);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAccessCode();
            }
        });
    }

    public final void bindAccessCode() {
        String accessCode = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(accessCode)) {
            showToastRes(R.string.access_code_not_empty);
            return;
        }
        BaseRequest req = new BaseRequest();
        Map<String, Object> params = RequestSigner.sign(req);
        params.put("unionId", req.getUuid());
        params.put("accessCode", accessCode);
        RetrofitHelper.getApiService()
                .wechatBind(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccessCodeCallback(this, params));
    }

    public final void requestWechatKey(Map<String, Object> params) {
        RetrofitHelper.getApiService()
                .getWechatKey(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<GetSharedKeyResponse>() {
                    @Override
                    public void onSuccess(GetSharedKeyResponse result) {
                        saveKey(result.getKey());
                    }
                });
    }

    public final void saveKey(GetSharedKeyResponse.KeyBean keyBean) {
        MyKey myKey = ByteUtils.findFirst(MyKey.class, "mac", keyBean.getDevice_mac());
        if (myKey != null && myKey.isPhoneKey()) {
            showToastRes(R.string.already_exist_phone_key);
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (myKey == null) {
            myKey = new MyKey(keyBean.getDevice_mac());
        }
        myKey.setKeyUid(keyBean.getKey_uid());
        myKey.setDeviceName(keyBean.getDevice_name());
        myKey.setKeyName(keyBean.getKey_name());
        myKey.setType(2);
        myKey.setKeyData(ByteUtils.hexToBytes(keyBean.getData()));
        myKey.setCount(keyBean.getUsage_count());
        myKey.setUsed(false);
        myKey.setKey_cloud_id(keyBean.getId());
        myKey.setShareKeyType(keyBean.getShare_key_type());
        myKey.setAllday(false);
        myKey.setStart(keyBean.getStart());
        myKey.setEnd(keyBean.getEnd());
        myKey.setTimezone(keyBean.getTimezone());
        myKey.setRepeat(keyBean.getRepeat());
        myKey.setRepeat_data(ByteUtils.parseRepeatData(keyBean.getRepeat_data()));
        myKey.setTmp_finger_print(keyBean.isTmp_finger_print());
        SlcData data = new SlcData();
        data.setMac(keyBean.getDevice_mac());
        data.setName(keyBean.getDevice_name());
        data.setLockType(keyBean.getLock_type());
        data.setInstallType(keyBean.getInstall_type());
        data.setDeviceType(ByteUtils.getDeviceType(keyBean.getDevice_model()));
        realm.copyToRealmOrUpdate(myKey);
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();

        Intent intent = new Intent(this, ShowMyKeyInfoActivity.class);
        intent.putExtra("MAC_KEY_CODE", keyBean.getDevice_mac());
        intent.putExtra("KEY_STATUS_CODE", "NEW_KEY");
        startActivity(intent);
        finish();
    }
}
