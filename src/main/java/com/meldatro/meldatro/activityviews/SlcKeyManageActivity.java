/*
 * Shows the keys held for one device: this phone's own key sits in a header row and the other keys
 * sit in a swipe-to-delete list. A pull to refresh first clears keys and currentKey, then runs a
 * KeyRecordTask over the device connection and reports to SlcKeyManageListener2; the loadingKeys
 * flag guards it against a second run. refreshView then redraws the header, the empty state and
 * the adapter. Adding a key goes through a bottom sheet or through a prompt to add this phone's
 * own key. Each child screen reports back in onActivityResult by request code, and most of those
 * paths start another refresh. Deleting goes through a confirm dialog and then onKeyDeleted, which
 * drops pendingDeleteKey from the adapter and may post a delete event.
 */
package com.meldatro.meldatro.activityviews;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.realm.Realm;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.response.MyFocusKeyResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import app.device.control.PinInputState;
import app.device.control.SharePanelModel;
import app.device.control.VisibilityView;
import app.activity.callbacks.SlcKeyManageAdapter;
import app.activity.callbacks.SlcKeyManageListener2;
import app.activity.callbacks.SlcKeyDeleteConfirm;
import app.activity.callbacks.SlcKeyManageEmptyListener;
import app.activity.callbacks.SlcKeyStateListener;
import app.activity.callbacks.SlcKeyManageCallback2;
import app.adapter.KeyListAdapter;
import app.autoopen.AutoOpenManager;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ApiClient;
import app.ui.BottomSpaceDecoration;
import app.ui.binding2.DeviceDetailBaseBinding;
import app.ble.command.BoltStateTask;
import app.ble.command.KeyRecordTask;
import app.util.ByteUtils;
import dialog.BaseDialog.ButtonCallback;
import net.valroza.packet.FingerRecord;
import dialog.BaseBottomDialog;
import dialog.BottomDialog;
import dialog.DialogViewHolder;
import app.util.AnimUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlcKeyManageActivity extends BleDeviceActivity {
    public DeviceDetailBaseBinding binding;
    /**
     * Carries the title bar model and the empty-list view; refreshView switches its empty flag.
     */
    public VisibilityView listStateHelper;
    /**
     * This phone's stored key record for the device, looked up by MAC in loadMyKey; null when none
     * is stored.
     */
    public MyKey myKey;
    /**
     * Its items list is what row taps index by position and what onKeyDeleted removes from.
     */
    public KeyListAdapter adapter;
    /**
     * Cleared at the start of each refresh; the screen counts as empty only when this is empty and
     * currentKey is null.
     */
    public List<FingerRecord> keys = new ArrayList();
    /**
     * Must be set before onKeyDeleted runs, which removes it from the adapter and reads its name
     * and id for the event report.
     */
    public FingerRecord pendingDeleteKey;//正在删除的钥匙
    /**
     * Reset to null on each refresh; while null the header row is hidden and onAddKeyClick will
     * not open the add sheet.
     */
    public FingerRecord currentKey;//当前钥匙
    /**
     * lockType and installType are copied into the SlcData row by saveSlcData.
     */
    public byte lockType;
    public byte installType;
    /**
     * At 60 or more, onAddKeyClick shows the max-count alert instead of the add options.
     */
    public int keyCount;
    /**
     * True while a key-record task runs; during that time a pull ends at once and the add button
     * only shows a wait toast.
     */
    public boolean loadingKeys;//正在获取钥匙列表
    /**
     * scheduleDelayedHint sets this false and hintPending true, 600 ms after a child screen is
     * opened.
     */
    public boolean hintShown;//提示
    public boolean hintPending;

    /**
     * 删除确认
     */
    public static void confirmDeleteKey(final SlcKeyManageActivity activity, final int position) {
        // The positive button hands the tapped adapter position to SlcKeyDeleteConfirm; the
        // negative button goes to SlcKeyManageEmptyListener.
        activity.dialogHelper.showConfirmAlert(activity.getString(R.string.tips), activity.getString(R.string.delete_key_tips), new SlcKeyDeleteConfirm(activity, position),new SlcKeyManageEmptyListener(activity));
    }
    /**
     * 删除菜单
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            // Each row gets one red right-side Delete item, sized from dimension resources; a tap
            // on it is routed by the menu listener set in onCreate.
            rightMenu.addMenuItem(new SwipeMenuItem(getContext(SlcKeyManageActivity.this))
                    .setBackgroundColor(getResources().getColor(R.color.red))
                    .setText(getString(R.string.delete))
                    .setTextColor(0xFFFFFFFF)
                    .setTextSize(16)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.key_item_menu_width))
                    .setHeight(getResources().getDimensionPixelSize(R.dimen.key_manage_item_height)));
        }
    };

    /**
     * 提示后打开添加当前手机钥匙页面
     */
    public void showMessage(String message) {
        // Confirming dismisses the dialog and opens the add-own-key screen; no negative callback
        // is passed.
        dialogHelper.showConfirmAlert(getString(R.string.tips), message,
                new ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        openAddSelfKey(SlcKeyManageActivity.this);
                    }
                }, null);

    }

    /**
     * 打开添加当前手机钥匙页面
     */
    public static void openAddSelfKey(SlcKeyManageActivity activity) {
        // Request code 1005: on RESULT_OK, onActivityResult reloads myKey and then either saves
        // device data or reads the bolt state.
        Intent intent = ByteUtils.createDeviceIntent(activity.context, AddSelfNewKeyActivity.class, activity.deviceInfo);
        activity.startActivityForResult(intent, 1005);
    }

    /**
     * 添加其他新钥匙
     */
    public void onAddMobileKeyClick(View view) {
        // Request code 2005 leads to a refresh on RESULT_OK; the hint reset is scheduled right
        // after launching.
        Intent intent = ByteUtils.createDeviceIntent(context, AddOtherNewKeyActivity.class, deviceInfo);
        startActivityForResult(intent, 2005);
        scheduleDelayedHint();
    }

    /**
     * 打开扫描二维码
     */
    public static void openScanKey(SlcKeyManageActivity activity) {
        // Shares request code 2005 with onAddMobileKeyClick, so both paths end in the same
        // refresh.
        Intent intent = ByteUtils.createDeviceIntent(activity.context, MokeyScanActivity.class, activity.deviceInfo);
        activity.startActivityForResult(intent, 2005);
        activity.scheduleDelayedHint();
    }

    /**
     * 延迟重置提示状态
     */
    public final void scheduleDelayedHint() {
        // Smart locks skip the hint reset entirely.
        if (deviceInfo.isSmartLock()) {
            return;
        }
        // Posted on the calling thread's looper, so the flags change 600 ms later, after the child
        // screen has opened, and the add icon rotates back to 0 degrees.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SlcKeyManageActivity activity = SlcKeyManageActivity.this;
                activity.hintPending = true;
                activity.hintShown = false;
                AnimUtils.rotateTo(activity.binding.addIconView, 0.0F);
            }
        }, 600L);
    }

    /**
     * 底部弹窗，添加钥匙
     */
    public void onAddKeyClick(View view) {
        // Checks run in order: a running load first, then the count limit, then whether a key to
        // share from exists.
        if (loadingKeys) {
            showToast(getString(R.string.wait_getting_key));
            return;
        }

        // Example: keyCount 60 shows the warning and returns; 59 falls through to the next check.
        if (keyCount >= 60) {
            dialogHelper.showSimpleAlert(getString(R.string.warning), getString(R.string.key_already_max_count), new ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            return;
        }

        // Needs both a stored MyKey for this MAC and a currentKey from the last refresh; if either
        // is missing, the user is prompted to add this phone's own key.
        if (!hasKeyForDevice() || currentKey == null) {
            // 操作受一把用来分享的钥匙的限制
            // 我没有一把用来分享的钥匙
            this.showMessage(getString(R.string.no_key_when_share));
        } else {
            // The sheet layout is half-dimmed, and its rows are bound by SlcKeyManageAdapter,
            // which holds this activity.
            BottomDialog dialogFragment = new BottomDialog();
            dialogFragment.layoutId = R.layout.layout_add_key;
            dialogFragment.dimAmount = 0.5f;
            dialogFragment.viewBinder = new SlcKeyManageAdapter(this);
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * 底部弹窗选项点击
     */
    public final void bindBottomSheetClicks(int viewId, final DialogViewHolder holder, final BaseBottomDialog dialog) {
        // The rows share one listener: the scan row opens the QR scanner and the phone-key row
        // opens the add-other-key screen. Any tap then rotates the sheet icon back and dismisses
        // the sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id != R.id.ll_mokey) {
                    if (id == R.id.ll_phone_key) {
                        SlcKeyManageActivity.this.onAddMobileKeyClick(null);
                    }
                } else {
                    openScanKey(SlcKeyManageActivity.this);
                }
                AnimUtils.rotateTo(holder.getView(R.id.icon_view), 0.0F);
                dialog.dismissDialog(false);
            }
        };
        // Only the view with viewId gets the listener, so each row needs its own call.
        holder.getView(viewId).setOnClickListener(listener);
    }

    /**
     * 详情页
     */
    public final void openKeyDetail(FingerRecord key, boolean myKey) {
        // A null key, such as currentKey after a refresh has cleared it, opens nothing.
        if (key == null) {
            return;
        }
        // a classic lock's (type 1) key has only its name and share flag: the normal key detail
        Intent intent = ByteUtils.createDeviceIntent(context, deviceInfo.getDeviceType() == 1 ? KeyDetailActivity.class : MolockKeyDetailActivity.class, deviceInfo);
        // Request code 3005 starts a refresh when the detail screen returns, whatever its result
        // code.
        intent.putExtra("IS_MY_KEY", myKey);
        intent.putExtra("EXTRA_KEY_INFO", key);
        startActivityForResult(intent, 3005);
    }

    /**
     * 是否对设备存在钥匙
     *
     * @return true 存在
     */
    public final boolean hasKeyForDevice() {
        // Queries local storage by MAC; the record itself is only tested for null.
        return ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac()) != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slc_key_manage);
        clearWindowBackground();
        initRefreshLayout(R.id.swipe_refresh_layout, true);
        String title = this.getString(R.string.key_list);
        // The empty state uses the no-keys text and image, and the title bar background is set to
        // the common_f6 color.
        PinInputState i = new PinInputState(this, this.getString(R.string.no_key_tips), R.drawable.no_keys);
        SharePanelModel resId = this.createConfirmDialog(title);
        resId.transparentColor.set(AutoOpenManager.getAppContext().getResources().getColor(R.color.common_f6));
        this.listStateHelper = new VisibilityView(this, resId, i);
        this.binding.setViewModel(this.listStateHelper);
        this.adapter = new KeyListAdapter(this.deviceInfo);
        this.binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.deviceRecyclerView.setLongPressDragEnabled(false);
        this.binding.deviceRecyclerView.setItemViewSwipeEnabled(false);
        this.binding.deviceRecyclerView.setSwipeMenuCreator(this.swipeMenuCreator);
        this.binding.deviceRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        // The header shows the stored key name right away, before any refresh has filled
        // currentKey.
        this.loadMyKey();

        this.binding.deviceRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu closes straight after the dialog opens, before the user answers it.
                int adapterPosition = menuBridge.getAdapterPosition();
                confirmDeleteKey(SlcKeyManageActivity.this, adapterPosition);
                menuBridge.closeMenu();
            }
        });
        this.binding.deviceRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row taps pass false for the own-key flag; the header row is the path that opens
                // the own key with true.
                openKeyDetail(adapter.items.get(position), false);
            }
        });
        this.binding.deviceRecyclerView.setAdapter(this.adapter);
    }

    /**
     * 刷新我的钥匙和列表显示
     */
    public final void refreshView() {
        // Status 0 gives the normal icon and the black_40 color; any other status gives the
        // disabled icon and black_b2. The chosen color is applied to both the label and the title.
        FingerRecord key = currentKey;
        if (key != null) {
            binding.titleText.setText(key.name);
            binding.iconContainer.setVisibility(0);
            TextView view;
            Resources resources;
            int color;
            if (currentKey.status == 0) {
                binding.keyIcon.setBackgroundResource(R.drawable.icon_key_item);
                view = binding.keyLabel;
                resources = getResources();
                color = R.color.black_40;
            } else {
                binding.keyIcon.setBackgroundResource(R.drawable.icon_key_disable);
                view = binding.keyLabel;
                resources = getResources();
                color = R.color.black_b2;
            }
            view.setTextColor(resources.getColor(color));
            binding.titleText.setTextColor(getResources().getColor(color));
            // locked comes from markFocusedKeys and shows the flag icon; a shareFinger above 0
            // shows the count badge.
            if (currentKey.locked) {
                binding.flagIcon.setVisibility(0);
            } else {
                binding.flagIcon.setVisibility(8);
            }
            if (currentKey.shareFinger > 0) {
                binding.countBadge.setVisibility(0);
            } else {
                binding.countBadge.setVisibility(8);
            }
            // The listener reads currentKey at tap time, so it opens whichever key is current
            // then.
            binding.iconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openKeyDetail(currentKey, true);
                }
            });
        } else {
            binding.iconContainer.setVisibility(8);
        }
        // The screen is empty only when there is neither an own key nor any listed key.
        if (currentKey == null && keys.size() == 0) {
            listStateHelper.setEmpty(true);
            binding.deviceRecyclerView.setVisibility(8);
        } else {
            listStateHelper.setEmpty(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除钥匙后刷新列表，需要时上报事件
     */
    public static void onKeyDeleted(SlcKeyManageActivity activity, boolean report) {
        activity.dismissDialog();
        KeyListAdapter keyAdapter = activity.adapter;
        FingerRecord deletedKey = activity.pendingDeleteKey;
        // Removes the key by equality from the adapter items; the adapter is then re-attached and
        // refreshView redraws the header and empty state.
        keyAdapter.items.remove(deletedKey);
        keyAdapter.notifyDataSetChanged();
        activity.binding.deviceRecyclerView.setAdapter(activity.adapter);
        activity.refreshView();
        // Posts only when report is true and the device flag enables event logs. The payload has
        // event type 0F, the key name and id, and the device MAC and name. The activity is held
        // through a WeakReference.
        if (report && ByteUtils.isEventLogEnabled(activity.deviceInfo.getDeviceFlag())) {
            ApiClient client = ApiClient.getInstance();
            WeakReference reference = new WeakReference<>(activity);
            Map map = new HashMap();
            map.put("eventType", "0F");
            map.put("keyName", activity.pendingDeleteKey.name);
            map.put("deviceMac", activity.deviceInfo.getMac());
            map.put("devName", activity.deviceInfo.getName());
            map.put("keyUid", activity.pendingDeleteKey.getIdString());
            client.postDataWithCallback(reference, map, new SlcKeyManageCallback2(activity));
        }
    }

    /**
     * 将获取的对设备的数据保存到本地数据库
     */
    public static void saveDeviceData(final SlcKeyManageActivity activity) {

        activity.saveSlcData();
    }

    /**
     * 保存设备数据到本地数据库
     */
    public final void saveSlcData() {
        // Builds an SlcData row from deviceInfo, lockType, installType and the connection profile.
        // It is written with insertOrUpdate inside a single transaction on the calling thread, and
        // finishRefresh then starts a new refresh if a connection exists.
        dismissDialog();
        SlcData slcData = new SlcData(deviceInfo.getMac());
        slcData.setDeviceType(deviceInfo.getDeviceType());
        slcData.setDeviceModel(deviceInfo.getDeviceModel());
        slcData.setName(deviceInfo.getName());
        slcData.setLockType(lockType);
        slcData.setInstallType(installType);
        slcData.setProfile(connection.getProfile());

        Realm instance = Realm.getDefaultInstance();
        instance.beginTransaction();
        instance.insertOrUpdate(slcData);
        instance.commitTransaction();
        finishRefresh();
    }

    /**
     * 关闭刷新界面
     */
    public static void dismissRefresh(final SlcKeyManageActivity activity) {
        // Ends only the pull animation; loadingKeys is left unchanged.
        activity.refreshLayout.finishRefresh();
    }

    public static SmartRefreshLayout getRefreshLayout(SlcKeyManageActivity activity) {
        return activity.refreshLayout;
    }

    public static SmartRefreshLayout getKeyRefreshLayout(SlcKeyManageActivity activity) {
        return activity.refreshLayout;
    }

    public static Context getContext(SlcKeyManageActivity activity) {
        return activity.context;
    }

    public final void finishRefresh() {
        // With no connection nothing is refreshed; otherwise autoRefresh triggers the layout's
        // refresh, which leads to onRefresh.
        if (this.connection != null) {
            this.refreshLayout.autoRefresh();
        }
    }

    /**
     * 加载我的钥匙
     */
    public final void loadMyKey() {
        // When no key is stored, the header is left as it was.
        this.myKey = ByteUtils.findFirst(MyKey.class, "mac", this.deviceInfo.getMac());
        if (this.myKey != null) {
            this.binding.iconContainer.setVisibility(0);
            this.binding.titleText.setText(this.myKey.getKey_name());
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    /**
     * 刷新钥匙列表
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        // A missing connection or a load already running ends the pull at once, so refreshes
        // started here never run two key-record tasks together.
        if (!this.ensureConnected() || this.loadingKeys) {
            refreshLayout.finishRefresh();
            return;
        }
        // Clearing before the task starts means the list and header stay empty until the listener
        // supplies results.
        this.keys.clear();
        this.currentKey = null;
        if (this.ensureConnected()) {
            this.loadingKeys = true;
            new KeyRecordTask(this, this.connection, new SlcKeyManageListener2(this)).begin();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3005 refreshes whatever the result; 1005 and 2005 act only on RESULT_OK (-1).
        if (requestCode == 3005) {
            this.finishRefresh();
        } else if (resultCode == -1) {
            switch (requestCode) {
                case 1005:
                    this.loadMyKey();
                    // Smart locks save device data straight away; other devices first read the
                    // bolt state behind a loading dialog, and SlcKeyStateListener continues from
                    // there.
                    if (this.deviceInfo.isSmartLock()) {
                        this.saveSlcData();
                    } else if (this.ensureConnected()) {
                        this.showLoadingDialog(this.getString(R.string.reading_dev_info), true);
                        new BoltStateTask(this, this.connection, new SlcKeyStateListener(this)).enqueue();
                    }
                    break;
                case 2005:
                    this.finishRefresh();
            }
        }

    }

    /**
     * 标记关注的钥匙
     */
    public final List<FingerRecord> markFocusedKeys(List<FingerRecord> items, MyFocusKeyResponse keys) {
        // Sets locked on each item whose id string equals any uid in the response list; unmatched
        // items keep their flag. The same list is changed in place and returned. Example: items A
        // and B with list [B] mark only B.
        List<String> hiddenKeys = keys.getList();
        for (FingerRecord key : items) {
            for (String fingerUid : hiddenKeys) {
                if (key.getIdString().equals(fingerUid)) {
                    key.locked = true;
                }
            }
        }
        return items;
    }

    public static List applyFocusedKeys(SlcKeyManageActivity activity, List list, MyFocusKeyResponse response) {
        // A static entry point for callbacks; it returns the same list it received, after marking
        // it.
        activity.markFocusedKeys(list, response);
        return list;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
