package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.adapter.GroupDeviceAdapter;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;
import app.ui.binding2.GroupEditBinding;
import app.util.ByteUtils;
import app.util.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import net.gardanex.ApiCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 新建/编辑分组: extras_category 1 门锁, 2 开关; extras_group_id 为空时新建
 */
public class GroupEditActivity extends BaseActivity {
    public GroupEditBinding binding;
    public GroupDeviceAdapter adapter;
    public int category;
    public String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_edit);
        category = getIntent().getIntExtra("extras_category", 1);
        groupId = getIntent().getStringExtra("extras_group_id");
        SharePanelModel model = createConfirmDialog(getString(R.string.group_edit));
        model.setSubtitleWithListener(getString(R.string.save), new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                saveGroup();
            }
        });
        binding.setModel(model);
        adapter = new GroupDeviceAdapter(category, groupId);
        if (adapter.group != null) {
            binding.searchText.setText(adapter.group.getName());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void saveGroup() {
        final String name = binding.searchText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastRes(R.string.group_name_empty);
            return;
        }
        final String devIds = adapter.getDevIdsString();
        final Group old = adapter.group;
        final String id = old != null ? old.getId() : UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("groupId", id);
        params.put("groupName", name);
        params.put("type", category);
        params.put("devIds", devIds);
        io.reactivex.Observable<CommonResponse> request = old != null
                ? RetrofitHelper.getApiService().updateDevGroup(params)
                : RetrofitHelper.getApiService().addDevGroup(params);
        request.compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        Group group = old != null ? old : new Group();
                        group.setId(id);
                        group.setName(name);
                        group.setType(category);
                        group.setDevIds(devIds);
                        realm.copyToRealmOrUpdate(group);
                        realm.commitTransaction();
                        LogUtils.postEvent(1, EventBus.getDefault());
                        showToastRes(R.string.save_success);
                        finish();
                    }
                });
    }
}
