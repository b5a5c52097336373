package com.meldatro.meldatro.activityviews;

import a.b.f_2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import core.kit.app.adapter.KeyListAdapter;
import core.kit.app.callbacks.DeleteKeyCallback;
import app.ui.binding2.ListBinding;
import app.device.ui.BaseActivity;

/**
 * 我的钥匙列表,侧滑可删除钥匙
 */
public class AllMyKeyActivity extends BaseActivity {
    public ListBinding binding;
    public Context context;
    public KeyListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = f_2.a(this, R.layout.activity_all_my_key);
        binding.setModel(createConfirmDialog(getString(R.string.my_key)));

        initRecycleView();
    }

    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu parent, SwipeMenu lp, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackgroundColor(getResources().getColor(R.color.red))
                                                                  .setText(getString(R.string.delete))
                                                                  .setTextColor(Color.WHITE)
                                                                  .setTextSize(16)
                                                                  .setWidth(getResources().getDimensionPixelSize(R.dimen.key_item_menu_width))
                                                                  .setHeight(getResources().getDimensionPixelSize(R.dimen.key_manage_item_height));
            lp.addMenuItem(deleteItem);
        }
    };

    private void initRecycleView() {
        adapter = new KeyListAdapter(binding.titleView);
        //初始化侧滑删除
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setLongPressDragEnabled(false);// 长按拖拽，默认关闭。
        binding.recyclerView.setItemViewSwipeEnabled(false);// 侧滑删除，默认关闭。

        binding.recyclerView.setSwipeMenuCreator(menuCreator);
        binding.recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                confirmDeleteKey(AllMyKeyActivity.this, closeable);
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 点击删除侧滑菜单确认删除
     */
    public static void confirmDeleteKey(AllMyKeyActivity activity, SwipeMenuBridge closeable) {
        activity.dialogHelper.showConfirmAlert(activity.getString(R.string.warning),
                                      activity.getString(R.string.del_key_warning),
                                      new DeleteKeyCallback(activity,closeable),
                                      null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
