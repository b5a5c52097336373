/*
 * Lists every MyKey record stored on the device in a swipe-menu RecyclerView, with the key count
 * shown in the title view. KeyListAdapter loads its list from ByteUtils.findAll in reload. Each
 * row gets a single red delete menu item. Tapping it opens a confirmation. On confirm,
 * DeleteKeyCallback deletes the key by MAC, reloads the adapter and calls
 * ByteUtils.notifyKeyListChanged.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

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

import app.util.ByteUtils;
import com.meldatro.meldatro.db.model.MyKey;
import dialog.BaseDialog;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import app.ui.binding2.ListBinding;
import app.ui.binding2.KeyItemBinding2;
import app.device.control.MyKeyItem;
import app.device.ui.BaseActivity;

/**
 * 我的钥匙列表,侧滑可删除钥匙
 */
public class AllMyKeyActivity extends BaseActivity {
    public ListBinding binding;
    /**
     * Set to this in onCreate; menuCreator uses it when building menu items, which happens only
     * after onCreate.
     */
    public Context context;
    /**
     * DeleteKeyCallback reads this adapter's keys list and calls its reload.
     */
    public KeyListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_my_key);
        binding.setModel(createConfirmDialog(getString(R.string.my_key)));

        initRecycleView();
    }

    /**
     * Adds one red delete item sized from dimension resources to lp, the second menu argument;
     * parent gets no items.
     */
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
        // Drag and swipe-to-dismiss are both off, so a row can only be removed through the menu
        // item.
        binding.recyclerView.setLongPressDragEnabled(false);// 长按拖拽，默认关闭。
        binding.recyclerView.setItemViewSwipeEnabled(false);// 侧滑删除，默认关闭。

        binding.recyclerView.setSwipeMenuCreator(menuCreator);
        binding.recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                // A menu click only opens the confirmation; nothing is deleted until
                // DeleteKeyCallback runs.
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

    /** 确认删除: 删除本地钥匙并刷新列表 */
    public static class DeleteKeyCallback implements BaseDialog.ButtonCallback {
        /**
         * Keeps the activity and the menu bridge so the confirm action knows which row and which
         * list to act on.
         */
        public final AllMyKeyActivity activity;
        public final SwipeMenuBridge closeable;

        public DeleteKeyCallback(AllMyKeyActivity activity, SwipeMenuBridge closeable) {
            this.activity = activity;
            this.closeable = closeable;
        }

        @Override
        public void onAction(Dialog dialog) {
            dialog.dismiss();
            closeable.closeMenu();
            // The bridge's adapter position indexes keys directly, because rows are bound from
            // keys in the same order.
            int position = closeable.getAdapterPosition();
            // Deletes from the store by MAC, then reload re-reads the store so the list, count and
            // rows all match it.
            ByteUtils.deleteKey(activity.adapter.keys.get(position).getMac());
            activity.adapter.reload();
            ByteUtils.notifyKeyListChanged(activity);
        }
    }

    /** 本机保存的所有钥匙 */
    public static class KeyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TextView titleView;
        /**
         * Snapshot of the stored keys; reload replaces it wholesale rather than editing single
         * entries.
         */
        public final List<MyKey> keys = new ArrayList<>();

        public KeyListAdapter(TextView titleView) {
            this.titleView = titleView;
            // Loading in the constructor means the title shows the count before the first row is
            // bound.
            reload();
        }

        public void reload() {
            keys.clear();
            keys.addAll(ByteUtils.findAll(MyKey.class));
            // The title shows just the number, e.g. three stored keys → "3".
            titleView.setText(String.valueOf(keys.size()));
            // A full refresh is used because the whole list has been replaced.
            notifyDataSetChanged();
        }

        /** a key's row (item_my_key): tapping it opens the key (MyKeyItem.openKeyInfo) */
        public static class KeyHolder extends RecyclerView.ViewHolder {
            public final KeyItemBinding2 item;

            public KeyHolder(KeyItemBinding2 item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes false for attachToParent because RecyclerView attaches row views itself.
            return new KeyHolder((KeyItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_my_key, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KeyItemBinding2 item = ((KeyHolder) holder).item;
            // A new MyKeyItem is made on every bind, so a recycled holder shows the key at its new
            // position.
            item.setScanState(new MyKeyItem(item.getRoot().getContext(), keys.get(position)));
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // its previous key.
            item.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
