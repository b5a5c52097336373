/*
 * Lets the user share a key of the current device that is limited to a number of uses, either as a
 * temporary app key or as a WeChat key; isTempKeyShare() from the base class picks the mode.
 * onCreate sets up the layout, a picker for 1 to 30 uses and a default key name. The share button
 * checks login and device binding, then queries the bind status, and the answer comes back through
 * onBindQueried. shareKey validates the name, builds a request map that carries the picked count
 * and sends it. The reply goes to a callback object, and saveShareLog stores the count with the
 * share log in Realm.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.request.ShareAppKeyRequest;
import com.meldatro.meldatro.module.request.ShareWeChatKeyRequest;
import com.meldatro.meldatro.module.response.QueryKeyIsBoundResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.KeyShareBaseActivity;
import app.activity.callbacks.SlcShareAppKeyCallback;
import app.activity.callbacks.SlcShareWechatCallback;
import app.lifecycle.AppPrefs;
import app.ui.ByteLengthLimitWatcher;
import app.ui.binding2.NumberPickerBinding;

import app.util.RequestSigner;

import io.realm.Realm;

import app.util.ByteUtils;
import app.util.LogUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 用来分享临时钥匙和微信钥匙
 */

public class SlcShareUsageKeyActivity extends KeyShareBaseActivity {

    /**
     * Set in onCreate, and every later method reads views through it, so none of them may run
     * before setContentView has returned.
     */
    public NumberPickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_usage_key);

        // The range 1 to 30 starts at 1, which matches the initial usageCount of 1, so a share
        // made without touching the picker still sends a count of 1.
        usagePicker = binding.numberPicker;
        usagePicker.setMinValue(1);
        usagePicker.setMaxValue(30);
        usagePicker.setValue(1);
        setNumberPickerDividerColor(usagePicker);

        // Keeps usageCount in step with the picker, because the share requests read the field and
        // not the picker.
        usagePicker.setOnValueChangedListener(valueChangeListener);

        // The title follows the share mode, so it always matches the request that shareKey will
        // send.
        int titleResId = isTempKeyShare() ? R.string.share_app_key_title : R.string.share_wechat_key_title;
        String title = getString(titleResId);
        binding.setViewModel(createConfirmDialog(title));

        // initViews needs binding and deviceInfo to be ready, so it has to run after
        // setContentView.
        initViews();
    }

    /**
     * 设置数字选择器分割线颜色
     */
    private void setNumberPickerDividerColor(NumberPicker np) {
        NumberPicker numberPicker = np;
        // Searches NumberPicker's declared fields for the two divider fields by name. If neither
        // name exists on this platform, the loop changes nothing and throws nothing.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // The divider fields are not public, so access must be turned on before set.
                pf.setAccessible(true);
                try {
                    // 设置分割线的颜色值
                    pf.set(numberPicker, new ColorDrawable(Color.parseColor("#DEDEDE")));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // 设置分割线的高度
                    pf.set(numberPicker, 3);
                } catch (IllegalArgumentException e) {
                    // Failures are only printed, and the picker then keeps its default divider.
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                continue;
            }
        }
    }

    public void shareKey(View view) {
        // Nothing is sent when validateKeyName returns false, and the mode check runs only after
        // the name passes.
        if (!validateKeyName()) return;

        if (isTempKeyShare()) {
            shareTempKey();
        } else {
            shareWeChatKey();
        }
    }

    private void shareTempKey() {
        // These 128 random bytes go only to the callback and are not placed in the request map.
        byte[] transmissionKey = ByteUtils.randomBytes(128);
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        ShareAppKeyRequest shareAppKeyRequest =
                new ShareAppKeyRequest(getKeyDataHex(), keyName, keyType, usageCount, deviceInfo);
        LogUtils.newBuilder("分享app 次数钥匙：").append(shareAppKeyRequest.toString()).toString();
        String keyTypeLog = "分享app钥匙类型：" + keyType + "\n" + shareAppKeyRequest.toString();
        // RequestSigner.toMap turns the request into a map. The put calls below add entries or
        // replace ones with the same key.
        Map<String, Object> params = RequestSigner.toMap(shareAppKeyRequest);
        params.put("keyUid", deviceInfo.getKeyUid());
        params.put("userId", UserInfoTools.getUserId(this));
        // In the app key request, the subscribe switch is sent under the name isFocus.
        params.put("isFocus", binding.switchSubscribe.isChecked());

        // The loading transformer and the lifecycle binding wrap the call. The request runs on the
        // IO scheduler and the callback runs on the main thread.
        apiService.shareKey(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SlcShareAppKeyCallback(this, transmissionKey));
    }

    private void shareWeChatKey() {

        MeldatroApiService apiService = RetrofitHelper.getApiService();
        // ShareWeChatKeyRequest is held as a ShareAppKeyRequest, so it goes through the same toMap
        // path as a temporary key.
        ShareAppKeyRequest shareAppKeyRequest =
                new ShareWeChatKeyRequest(getKeyDataHex(), keyName, keyType, usageCount, deviceInfo);

        LogUtils.newBuilder("分享微信次数钥匙: ").append(shareAppKeyRequest.toString()).toString();
        Map<String, Object> params = RequestSigner.toMap(shareAppKeyRequest);
        params.put("keyUid", deviceInfo.getKeyUid());
        // The WeChat request uses subscribeKey instead of isFocus, also sends the old key name
        // from myKey, and sends an empty userId when the user is not logged in.
        params.put("subscribeKey", binding.switchSubscribe.isChecked());
        params.put("formerKeyName", myKey.getKeyName());
        params.put("userId", UserInfoTools.isLogin(this) ? UserInfoTools.getUserId(this) : "");
        params.put("deviceModel", deviceInfo.getDeviceModel());

        // This callback gets no transmission key, unlike the temporary key path.
        apiService.addWeChatKey(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SlcShareWechatCallback(this));
    }

    @Override
    public String readKeyName() {
        // Gives the base class the text typed in the name field.
        return LogUtils.textOf(binding.etInput);
    }

    public NumberPicker usagePicker;
    /**
     * Sent in both requests and written to the share log by saveShareLog.
     */
    public int usageCount = 1;

    /**
     * 数字选择器数值改变回调
     */
    public NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // newVal is always within the picker range of 1 to 30.
            usageCount = newVal;
            LogUtils.newBuilder("****** ").append(usageCount).toString();
        }
    };

    public void initViews() {
        String defaultKeyName;
        if (isTempKeyShare()) {
            // The default name is the label string followed by a counter from AppPrefs. For
            // example, the temp key label followed by 3 when that counter is 3.
            defaultKeyName = getString(R.string.temp_key) + AppPrefs.getTempKeyNum(this);
        } else {
            defaultKeyName = getString(R.string.wechat_key) + AppPrefs.getWechatKeyNum(this);
        }
        binding.etInput.setText(defaultKeyName);
        // Places the cursor after the prefilled name.
        binding.etInput.setSelection(defaultKeyName.length());
        // Limits the name by its byte length rather than its character count.
        binding.etInput.addTextChangedListener(new ByteLengthLimitWatcher(binding.etInput));

        // Removes any touch listener and sets a click listener that does nothing.
        binding.etInput.setOnTouchListener(null);
        binding.etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The switch starts on only for a logged-in user on their own device, and otherwise it
        // keeps its layout default.
        if (UserInfoTools.isLogin(this) && deviceInfo.isMyDevice()) {
            // 已登录的情况默认订阅此钥匙的分享提醒
            binding.switchSubscribe.setChecked(true);
        }

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: login (dialog 0), then binding (dialog 1). Only a bound
                // device reaches queryBindStatus.
                if (!UserInfoTools.isLogin(SlcShareUsageKeyActivity.this)) {
                    showConfirmDialog(0, R.string.need_login);

                } else if (!deviceInfo.isBind()) {
                    showConfirmDialog(1, R.string.need_bind_device);

                } else {
                    if (deviceInfo.isBind()) {
                        queryBindStatus();
                    }
                }
            }
        });
    }

    @Override
    public void onBindQueried(QueryKeyIsBoundResponse response) {
        // When isRelation is true, the switch is inverted from its current state. Otherwise dialog
        // 2 is shown.
        if (response.isRelation()) {
            binding.switchSubscribe.setChecked(!binding.switchSubscribe.isChecked());
        } else {
            showConfirmDialog(2, R.string.is_bound_by_others);
        }
    }

    @Override
    public void saveShareLog(String sharerId, String userMobile, String keyData) {
        // The base call fills shareLog first, and the count must be added before the insert or the
        // stored record would miss it.
        super.saveShareLog(sharerId, userMobile, keyData);
        shareLog.setUsage_count(usageCount);
        String shareLogLog = "保存分享记录: " + shareLog.toString();

        Realm realm = Realm.getDefaultInstance();
        // The insert runs inside a write transaction on the default Realm.
        realm.beginTransaction();
        realm.insert(shareLog);
        realm.commitTransaction();
    }

    @Override
    public void setBindState(boolean bind) {
        super.setBindState(bind);

        // Inverts the subscribe switch after the base class records the bind state.
        binding.switchSubscribe.setChecked(!binding.switchSubscribe.isChecked());
    }

}
