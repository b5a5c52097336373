package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.GetSharedKeyResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.activity.callbacks.AccessCodeCallback;
import app.device.control.MainPresenter;
import app.device.ui.BaseActivity;
import app.util.ByteUtils;
import app.util.RequestSigner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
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
                        new MainPresenter(AccessCodeGetNewKeyActivity.this).addSharedKey(result.getKey());
                    }
                });
    }
}
