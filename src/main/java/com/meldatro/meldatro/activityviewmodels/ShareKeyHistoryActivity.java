package com.meldatro.meldatro.activityviewmodels;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.ShareKeyHistoryResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter.ShareKeyHistoryAdapter;
import app.device.ui.BaseActivity;
import app.ui.binding2.HistoryListBindingImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享钥匙的使用记录
 */
public class ShareKeyHistoryActivity extends BaseActivity {
    public HistoryListBindingImpl binding;
    public ShareKeyHistoryAdapter adapter;
    public String deviceMac;
    public String keyUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_key_history);
        binding.setModel(createConfirmDialog(getString(R.string.share_history)));
        deviceMac = getIntent().getStringExtra("DeviceMac");
        keyUid = getIntent().getStringExtra("KeyUid");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_history);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareKeyHistoryAdapter(this);
        list.setAdapter(adapter);
        initRefreshLayout(R.id.swipe_refresh_layout, false);
        loadHistory();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadHistory();
    }

    public final void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("deviceMac", deviceMac);
        params.put("keyUid", keyUid);
        RetrofitHelper.getApiService()
                .getShareKeyHistory(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ShareKeyHistoryResponse>() {
                    @Override
                    public void onSuccess(ShareKeyHistoryResponse response) {
                        adapter.clear();
                        if (response.getList() != null) {
                            adapter.addData(response.getList());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
