package com.meldatro.meldatro.activityviews;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.DeviceMessageBean;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.DeviceMessageResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.activity.callbacks.MessageListCallback;
import app.device.ui.BaseActivity;
import app.recycler.SparseViewHolder;
import app.recycler.adapter.BaseMultiTypeAdapter;
import app.ui.binding2.MessageListBindingImpl;
import dialog.BaseDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表: messageType 0 设备消息, 1 系统消息, 2 历史消息
 */
public class MessageListActivity extends BaseActivity {
    public static final int PAGE_SIZE = 20;
    public MessageListBindingImpl binding;
    public int messageType;
    public int pageNo = 1;
    public final List<DeviceMessageBean> messages = new ArrayList<>();
    public MessageAdapter adapter;

    public static void start(Context context, int messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    public static void loadHistory(MessageListActivity activity, boolean loadMore) {
        activity.loadMessages(loadMore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list);
        binding.setModel(createConfirmDialog(getString(R.string.message)));
        messageType = getIntent().getIntExtra("messageType", 0);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_message);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        adapter.items = messages;
        adapter.setFooterEnabled(true); // the list's end asks for the next page (BaseRecyclerAdapter's load-more hook)
        adapter.setFooterRes(R.layout.loading_dialog_layout);
        adapter.autoLoad = true;
        adapter.setLoadMoreListener(new MessageListCallback(this));
        list.setAdapter(adapter);
        initRefreshLayout(R.id.swipe_refresh_layout, false);
        loadMessages(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMessages(false);
    }

    public final void loadMessages(final boolean loadMore) {
        final int page = loadMore ? pageNo + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("messageType", messageType);
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        RetrofitHelper.getApiService()
                .getDeviceHistory(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<DeviceMessageResponse>() {
                    @Override
                    public void onSuccess(DeviceMessageResponse response) {
                        pageNo = page;
                        if (!loadMore) {
                            messages.clear();
                        }
                        adapter.loadFinished = response.getList() == null || response.getList().size() < PAGE_SIZE;
                        adapter.setFooterEnabled(!adapter.loadFinished);
                        adapter.addData(response.getList() != null ? response.getList() : new ArrayList<DeviceMessageBean>());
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

    public final void deleteMessage(final DeviceMessageBean message) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("id", message.getId());
        RetrofitHelper.getApiService()
                .deleteMessageById(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        messages.remove(message);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public class MessageAdapter extends BaseMultiTypeAdapter<DeviceMessageBean> {
        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void convert(SparseViewHolder holder, final DeviceMessageBean message, int position) {
            holder.setText2(android.R.id.text1, message.getContent());
            holder.setText2(android.R.id.text2, message.getCreateTime());
            holder.findView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("message", message);
                    launchWithBundle(MessageListActivity.this, bundle, MessageActivity.class);
                }
            });
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.delete_message_tips),
                            new BaseDialog.ButtonCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    dialog.dismiss();
                                    deleteMessage(message);
                                }
                            }, null);
                    return true;
                }
            });
        }
    }
}
