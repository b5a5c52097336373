package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.bean.FocusKeyBean;
import com.meldatro.meldatro.module.response.MyFocusKeyResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.adapter.FocusKeyAdapter;
import app.device.ui.BaseActivity;
import app.ui.binding2.KeyListBinding;
import app.util.ByteUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的钥匙: 开门时推送提醒
 */
public class FocusKeyListActivity extends BaseActivity {
    public KeyListBinding binding;
    public FocusKeyAdapter adapter;
    public final List<MyKey> keys = new ArrayList<>();
    public final List<FocusKeyBean> beans = new ArrayList<>();

    public interface FocusClickListener extends FocusKeyAdapter.FocusKeyListener {
        void onFocusChanged(int position, boolean isFocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_focus_key_list);
        binding.setViewModel(createConfirmDialog(getString(R.string.lock_notify)));
        adapter = new FocusKeyAdapter(this);
        adapter.listener3 = new FocusClickListener() {
            @Override
            public void onFocusChanged(int position, boolean isFocus) {
                changeFocus(position, !isFocus);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        for (MyKey key : ByteUtils.findAll(MyKey.class)) {
            keys.add(key);
        }
        loadFocus();
    }

    public final void loadFocus() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(this));
        RetrofitHelper.getApiService()
                .getMyFocus(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<MyFocusKeyResponse>() {
                    @Override
                    public void onSuccess(MyFocusKeyResponse response) {
                        beans.clear();
                        for (MyKey key : keys) {
                            FocusKeyBean bean = new FocusKeyBean();
                            bean.setKeyName(key.getDeviceName() + " " + key.getKeyName());
                            bean.setFocus(response.getList() != null && response.getList().contains(key.getKeyUid()));
                            beans.add(bean);
                        }
                        adapter.setData(beans);
                    }
                });
    }

    public final void changeFocus(final int position, final boolean focus) {
        MyKey key = keys.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("devMac", key.getMac());
        params.put("status", focus);
        params.put("eventType", "accessDoorByKey");
        params.put("keyUid", key.getKeyUid());
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("userName", UserInfoTools.getUsername(this));
        params.put("devName", key.getDeviceName());
        RetrofitHelper.getApiService()
                .addSubscribe(params)
                .compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                    @Override
                    public void onSuccess(SubscribeResponse response) {
                        beans.get(position).setFocus(focus);
                        adapter.notifyItemChanged(position);
                        showToastRes(focus ? R.string.follow_success : R.string.unfollow_success);
                    }
                });
    }
}
