/*
 * Shows one combined list for the current device's MAC: shared-key records, then one-time
 * passwords whose status is USED or SHARED, both read live from Realm. When either result set
 * changes, its listener rebuilds the list. If a swipe delete is pending, the listener instead
 * animates only the removed row, and then it starts a refresh. A refresh collects the keys and
 * passwords still worth checking, marks those keys LOADING, and sends up to two server requests.
 * Their callbacks write the statuses back into Realm through the static dispatch helpers. That
 * write fires the listeners again and updates the rows.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.util.LogUtils;
import app.util.ByteUtils;
import dialog.BaseBottomDialog;
import dialog.BottomDialog;
import dialog.DialogViewHolder;
import app.adapter.ShareLogAdapter;
import app.ui.binding2.ShareKeyListBaseBinding;
import app.activity.callbacks.KeyShareLogBackListener;
import app.activity.callbacks.KeyShareLogBinder;
import app.activity.callbacks.KeyShareLogDeleteDialogListener;
import app.activity.callbacks.KeyShareLogMenuListener;
import app.activity.callbacks.KeyShareLogNoOpDialog;
import app.activity.callbacks.KeyShareLogStatusCallback;
import app.activity.callbacks.KeyShareQueryCallback;
import app.activity.callbacks.KeyShareSharePwdOpener;
import app.device.control.SharePanelModel;
import app.device.ui.BluetoothActivity;
import app.ui.BottomSpaceDecoration;
import app.util.AnimUtils;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.meldatro.db.model.SortableShareLog;
import com.meldatro.meldatro.module.bean.OneTimePwdBean;
import com.meldatro.meldatro.module.response.CheckKeyStatusBean;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.RealmChangeListener;
import io.realm.BaseRealm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyShareLogActivity extends BluetoothActivity {

    public ShareKeyListBaseBinding binding;
    public ShareLogAdapter adapter;
    /**
     * Live Realm results for this device's MAC; shareLogListener rebuilds the list whenever they
     * change.
     */
    public RealmResults<KeyShareLog> shareLogs;
    public RealmResults<OneTimePwd> oneTimePwds;
    /**
     * Flat list handed to the adapter, ordered as all share logs and then all passwords, so
     * adapter positions index into this list.
     */
    public List<SortableShareLog> displayedLogs;

    /**
     * Counts the server requests started by onRefresh: each request adds one, and
     * decrementPendingRequests takes one away.
     */
    public int pendingRequests;

    /**
     * A selectedPosition other than -1 means deleteSelectedLog has already taken the row out of
     * displayedLogs, so only the removal is animated; otherwise the list is rebuilt from both
     * result sets.
     */
    public RealmChangeListener shareLogListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (selectedPosition != -1) {
                refreshRemovedItem(KeyShareLogActivity.this);
            } else {
                displayedLogs.clear();
                displayedLogs.addAll(shareLogs);
                displayedLogs.addAll(oneTimePwds);
                adapter.notifyDataSetChanged();
            }
            // Every change, including a local delete, starts the refresh animation and its
            // refresh, so server status is checked again.
            binding.swipeRefreshLayout.autoRefresh();
            updateEmptyView();
        }
    };

    /**
     * Same handling as shareLogListener, for the one-time password results.
     */
    public RealmChangeListener oneTimePwdListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (selectedPosition != -1) {
                refreshRemovedItem(KeyShareLogActivity.this);
            } else {
                displayedLogs.clear();
                displayedLogs.addAll(shareLogs);
                displayedLogs.addAll(oneTimePwds);
                adapter.notifyDataSetChanged();
            }
            binding.swipeRefreshLayout.autoRefresh();
            updateEmptyView();
        }
    };

    /**
     * Key IDs waiting for a server status in the current refresh; applyKeyStatuses or
     * clearLoadingKeys empties this list.
     */
    public List<String> keyIdsToCheck = new ArrayList<>();

    /**
     * Key ID to log, so each status in a response is written to the matching Realm object.
     */
    public Map<String, KeyShareLog> keyLogsById = new HashMap<>();

    /**
     * SHARED passwords keyed by their password value, matched against each result's shareBoardkey
     * in applyTempPwdResults.
     */
    public Map<String, OneTimePwd> tempPwdsByKey = new HashMap<>();

    /**
     * Row to delete; deleteSelectedLog reads it and sets it back to null.
     */
    public SortableShareLog selectedLog = null;

    /**
     * -1 means no delete is pending; deleteSelectedLog sets the index and refreshRemovedItem
     * resets it to -1.
     */
    public int selectedPosition = -1;
    /**
     * Sent to every share page as EXTRAS_SHARE_TYPE_KEY.
     */
    public int shareType = 1111;

    /**
     * A type of 1 picks the fingerprint wording of the warning; confirming is handled by
     * KeyShareLogDeleteDialogListener.
     */
    public static void showDeleteDialog(KeyShareLogActivity activity, int type) {
        String message = activity.getString(type == 1 ? R.string.delete_share_key_fingerprint_tips
                : R.string.delete_share_key_tips);
        activity.dialogHelper.showConfirmAlert(activity.getString(R.string.tips), message,
                new KeyShareLogDeleteDialogListener(activity), null);
    }

    /**
     * Animates the removal, then rebinds every row after it so their positions stay correct. For
     * example, with 5 rows left and position 2, rows 2 to 4 (a count of 3) are rebound. When the
     * removed row was the last one, the position equals the item count and the range update is
     * skipped.
     */
    public static void refreshRemovedItem(KeyShareLogActivity activity) {
        int position = activity.selectedPosition;
        if (position != -1) {
            activity.adapter.notifyItemRemoved(position);
            if (activity.selectedPosition != activity.adapter.getItemCount()) {
                ShareLogAdapter adapter = activity.adapter;
                adapter.notifyItemRangeChanged(activity.selectedPosition,
                        adapter.getItemCount() - activity.selectedPosition);
            }
            activity.selectedPosition = -1;
        }
    }

    /**
     * Yes goes to KeyShareSharePwdOpener; no goes to KeyShareLogNoOpDialog.
     */
    public static void showOneTimePwdConfirm(KeyShareLogActivity activity) {
        activity.dialogHelper.showConfirmAlert(activity.getString(R.string.tips),
                activity.getString(R.string.one_time_pwd_confirm_tips),
                new KeyShareSharePwdOpener(activity), new KeyShareLogNoOpDialog(activity));
    }

    // Accessors used by the callback classes.
    public static int getSelectedPosition(KeyShareLogActivity activity) {
        return activity.selectedPosition;
    }

    public static void dispatchKeyStatuses(KeyShareLogActivity activity, CheckKeyStatusBean statusBean) {
        activity.applyKeyStatuses(statusBean);
    }

    public static void dispatchTempPwdResults(KeyShareLogActivity activity, List results) {
        activity.applyTempPwdResults(results);
    }

    /**
     * Uses post-decrement, so it returns the count from before the change: a count of 2 returns 2
     * and leaves 1.
     */
    public static int decrementPendingRequests(KeyShareLogActivity activity) {
        return activity.pendingRequests--;
    }

    /**
     * Failure path of the key status request.
     */
    public static void onKeyStatusFailed(KeyShareLogActivity activity) {
        activity.clearLoadingKeys();
    }

    public static void confirmDelete(KeyShareLogActivity activity) {
        activity.deleteSelectedLog();
    }

    public static Context getSwipeMenuContext(KeyShareLogActivity activity) {
        return activity.context;
    }

    public static Context getContext(KeyShareLogActivity activity) {
        return activity.context;
    }

    public static RealmResults getShareLogs(KeyShareLogActivity activity) {
        return activity.shareLogs;
    }

    public static RealmResults getOneTimePwds(KeyShareLogActivity activity) {
        return activity.oneTimePwds;
    }

    public static ShareLogAdapter getAdapter(KeyShareLogActivity activity) {
        return activity.adapter;
    }

    public static void refreshEmptyView(KeyShareLogActivity activity) {
        activity.updateEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_key_share_log);
        SharePanelModel panelModel = new SharePanelModel(getString(R.string.shared_key),
                new KeyShareLogBackListener(this), R.drawable.back_pressed_white_drawable);
        panelModel.setTextColor(getResources().getColor(R.color.white));
        binding.setViewModel(panelModel);
        this.initRefreshLayout(R.id.swipe_refresh_layout, true);
        // Shows the nickname when one is set, and the device name otherwise.
        if (!ByteUtils.isEmpty(deviceInfo.getNickName())) {
            binding.nameText.setText(deviceInfo.getNickName());
        } else {
            binding.nameText.setText(deviceInfo.getName());
        }
        binding.swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drag and swipe-to-dismiss are off, so rows are removed only through the swipe menu's
        // delete item.
        binding.swipeRecyclerView.setLongPressDragEnabled(false);
        binding.swipeRecyclerView.setItemViewSwipeEnabled(false);
        binding.swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.swipeRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        binding.swipeRecyclerView.setSwipeMenuItemClickListener(new KeyShareLogMenuListener(this));
        // Share logs whose mac field equals this device's MAC.
        shareLogs = ByteUtils.findAll(KeyShareLog.class, "mac",
                deviceInfo.getMac());
        shareLogs.addChangeListener(shareLogListener);
        String mac = deviceInfo.getMac();
        Realm realm = Realm.getDefaultInstance();
        // The group keeps the OR apart from the MAC condition, so the query reads (status USED or
        // SHARED) and mac equals this device.
        RealmQuery query = realm.where(OneTimePwd.class);
        query.beginGroup();
        query.equalTo("status", "USED");
        query.or();
        query.equalTo("status", "SHARED");
        query.endGroup();
        query.equalTo("mac", mac);
        oneTimePwds = query.findAll();
        oneTimePwds.addChangeListener(oneTimePwdListener);
        // Built in the same order the listeners use, so positions agree after a rebuild.
        displayedLogs = new ArrayList<>();
        displayedLogs.addAll(shareLogs);
        displayedLogs.addAll(oneTimePwds);
        adapter = new ShareLogAdapter(deviceInfo, displayedLogs);
        binding.swipeRecyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    @Override
    public void onDestroy() {

        // Clears the listeners on the default Realm, then detaches the two result listeners.
        Realm realm = Realm.getDefaultInstance();
        realm.removeAllChangeListeners();
        shareLogs.removeChangeListener(shareLogListener);
        oneTimePwds.removeChangeListener(oneTimePwdListener);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deviceInfo == null) {
            finish();
        }
        binding.swipeRefreshLayout.autoRefresh();
    }

    public void onAddKeyClick(View view){
        // Device types 3, 7 and -1 get the molock share layout; every other type gets the standard
        // one.
        int layoutId = deviceInfo.getDeviceType() == 3 || deviceInfo.getDeviceType() == 7
                || deviceInfo.getDeviceType() == -1 ? R.layout.layout_share_key_molock : R.layout.layout_share_key;
        BottomDialog bottomListDialog = new BottomDialog();
        bottomListDialog.layoutId = layoutId;
        bottomListDialog.viewBinder = new KeyShareLogBinder(this);
        bottomListDialog.dimAmount = 0.5f;
        bottomListDialog.show(getSupportFragmentManager());
    }

    /**
     * Removes the row from displayedLogs and stores its index first, so that when the Realm delete
     * fires a listener it sees selectedPosition set and only animates this removal. The object is
     * then deleted inside a transaction.
     */
    public final void deleteSelectedLog() {
        selectedPosition = adapter.logs.indexOf(selectedLog);
        displayedLogs.remove(selectedPosition);
        RealmObject realmObject = (RealmObject) selectedLog;
        BaseRealm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realmObject.deleteFromRealm();
        realm.commitTransaction();
        selectedLog = null;
    }

    // Pull-to-refresh: asks the server for the state of shared keys and one-time passwords.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keys already known to be missing or used are not asked about again.
        for (KeyShareLog log : shareLogs) {
            if (!log.isKeyNotFound() && !log.isKeyUsed()) {
                keyIdsToCheck.add(log.getKeyId());
                keyLogsById.put(log.getKeyId(), log);
            }
        }
        for (OneTimePwd pwd : oneTimePwds) {
            // Only SHARED passwords can still change to USED.
            if (pwd.getStatus().equals("SHARED")) {
                tempPwdsByKey.put(pwd.getPwd(), pwd);
            }
        }
        // With nothing to check, the refresh is finished at once.
        if (!keyIdsToCheck.isEmpty() || !tempPwdsByKey.isEmpty()) {
            if (!keyIdsToCheck.isEmpty()) {
                pendingRequests += 1;
                if (!keyIdsToCheck.isEmpty()) {
                    // Marks each key LOADING inside its own transaction before the request is
                    // sent, so the row shows the check as pending.
                    BaseRealm realm = Realm.getDefaultInstance();
                    for (String id : keyIdsToCheck) {
                        KeyShareLog log = keyLogsById.get(id);
                        if (log != null) {
                            realm.beginTransaction();
                            log.setKeyStatus("LOADING");
                            realm.commitTransaction();
                        }
                    }
                    Map<String, Object> params = LogUtils.newMap();
                    // Joins the IDs with commas and leaves no trailing comma: for [a, b, c], the
                    // separator is empty only at index 2, which gives "a,b,c".
                    String ids = "";
                    for (int i = 0; i < keyIdsToCheck.size(); i++) {
                        String separator = i == keyIdsToCheck.size() - 1 ? "" : ",";
                        StringBuilder idBuilder = LogUtils.newBuilder(ids);
                        idBuilder.append(keyIdsToCheck.get(i)).append(separator);
                        ids = idBuilder.toString();
                    }
                    params.put("keyIds", ids);
                    // Runs on the io scheduler, delivers on the main thread, and is bound to the
                    // activity lifecycle; KeyShareLogStatusCallback handles the reply.
                    RetrofitHelper.getApiService()
                            .checkShareKeyStatus(params)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new KeyShareLogStatusCallback(this));
                }
            }
            // The second request asks for this device's temporary passwords by MAC and key UID;
            // KeyShareQueryCallback handles the reply.
            if (!tempPwdsByKey.isEmpty()) {
                pendingRequests += 1;
                Map<String, Object> params = LogUtils.newMap();
                params.put("devMac", deviceInfo.getMac());
                params.put("keyUid", deviceInfo.getKeyUid());
                RetrofitHelper.getApiService()
                        .queryTempPwd(params)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new KeyShareQueryCallback(this));
            }
        } else {
            this.refreshLayout.finishRefresh();
        }
        Realm.getDefaultInstance();
    }


    /**
     * Attaches one click handler to the btnLayout view in the dialog. The ID of the tapped view
     * picks the share flow. Then both arrow icons rotate back to 0 degrees and the dialog is
     * dismissed.
     */
    public final void bindShareOptions(int btnLayout, final DialogViewHolder holder, final BaseBottomDialog dialog) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_start_key:
                        openTimeKeyPage();
                        break;
                    case R.id.ll_one_time_pwd:
                        showOneTimePwdConfirm(KeyShareLogActivity.this);
                        break;
                    case R.id.ll_times_key:
                        openUsageKeyPage();
                        break;
                    case R.id.ll_repeat_key:
                        openRepeatKeyPage();
                        break;
                }
                AnimUtils.rotateTo(holder.getView(R.id.icon_view), 0f);
                AnimUtils.rotateTo(binding.iconView, 0f);
                dialog.dismissDialog(false);
            }
        };
        holder.getView(btnLayout)
                .setOnClickListener(click);
    }

    /**
     * Repeat keys reuse the time key page with REPEAT_TYPE, and also pass whether the device is
     * bound.
     */
    public void openRepeatKeyPage(){
        Intent intent = ByteUtils.createDeviceIntent(context, SlcShareTimeKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRAS_KEY_IS_BOUND", deviceInfo.isBind());
        intent.putExtra("EXTRAS_SHARE_TYPE_KEY",shareType);
        intent.putExtra("EXTRAS_KEY_TYPE_KEY", "REPEAT_TYPE");
        startActivity(intent);
        resetViewAlphaDelayed();
    }

    public void openTimeKeyPage(){
        Intent intent = ByteUtils.createDeviceIntent(context, SlcShareTimeKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRAS_SHARE_TYPE_KEY",shareType);
        intent.putExtra("EXTRAS_KEY_TYPE_KEY", "TIME_TYPE");
        startActivity(intent);
        resetViewAlphaDelayed();
    }

    /**
     * Usage-count keys open their own page, with USAGE_TYPE.
     */
    public void openUsageKeyPage(){
        Intent intent = ByteUtils.createDeviceIntent(context, SlcShareUsageKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRAS_SHARE_TYPE_KEY",shareType);
        intent.putExtra("EXTRAS_KEY_TYPE_KEY", "USAGE_TYPE");
        startActivity(intent);
        resetViewAlphaDelayed();
    }

    /**
     * Rotates the header icon back to 0 degrees 600 ms later, after the new page has started.
     */
    public final void resetViewAlphaDelayed(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimUtils.rotateTo(binding.iconView, 0f);
            }
        }, 600);
    }

    /**
     * The empty tip shows only when displayedLogs has no rows.
     */
    public final void updateEmptyView() {
        binding.noShareKeyTips.setVisibility(displayedLogs.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Every key still waiting is marked STATUS_ERROR. Both sets are then cleared so the next
     * refresh starts empty.
     */
    public final void clearLoadingKeys() {
        BaseRealm realm = Realm.getDefaultInstance();
        for (String id : keyIdsToCheck) {
            KeyShareLog log = keyLogsById.get(id);
            if (log != null) {
                realm.beginTransaction();
                log.setKeyStatus("STATUS_ERROR");
                realm.commitTransaction();
            }
        }
        keyIdsToCheck.clear();
        keyLogsById.clear();
    }

    /**
     * Writes each returned status to its log and drops that key from keyIdsToCheck. Any key the
     * server did not mention is then set to NOT_FUND, and with a null or empty status list every
     * waiting key gets NOT_FUND. Both sets are cleared at the end.
     */
    public final void applyKeyStatuses(CheckKeyStatusBean statusBean) {
        BaseRealm realm = Realm.getDefaultInstance();
        List<CheckKeyStatusBean.KeyStatus> statuses = statusBean.getStatuses();
        if (statusBean.getStatuses() != null) {
            if (!statusBean.getStatuses().isEmpty()) {
                for (CheckKeyStatusBean.KeyStatus bean : statuses) {
                    KeyShareLog log = keyLogsById.get(bean.getKeyId());
                    if (log != null) {
                        realm.beginTransaction();
                        log.setKeyStatus(bean.getStatus());
                        realm.commitTransaction();
                        keyIdsToCheck.remove(log.getKeyId());
                    }
                }
            }
        }
        if (keyIdsToCheck.size() != 0) {
            for (String id : keyIdsToCheck) {
                KeyShareLog log = keyLogsById.get(id);
                if (log != null) {
                    realm.beginTransaction();
                    log.setKeyStatus("NOT_FUND");
                    realm.commitTransaction();
                }
            }
        }
        keyIdsToCheck.clear();
        keyLogsById.clear();
    }

    /**
     * Each password the server returns is set to USED and taken out of the map; each remaining one
     * is written back as SHARED. The map is then cleared for the next refresh.
     */
    public final void applyTempPwdResults(List<OneTimePwdBean> results) {
        BaseRealm realm = Realm.getDefaultInstance();
        for (OneTimePwdBean bean : results) {
            OneTimePwd pwd = tempPwdsByKey.get(bean.getShareBoardkey());
            if (pwd != null) {
                realm.beginTransaction();
                pwd.setStatus("USED");
                realm.commitTransaction();
                tempPwdsByKey.remove(bean.getShareBoardkey());
            }
        }
        for (String key : tempPwdsByKey.keySet()) {
            OneTimePwd pwd = tempPwdsByKey.get(key);
            realm.beginTransaction();
            pwd.setStatus("SHARED");
            realm.commitTransaction();
        }
        tempPwdsByKey.clear();
    }

    /**
     * Gives every row a single red Delete item on its right side, sized to the row height.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            rightMenu.addMenuItem(new SwipeMenuItem(getSwipeMenuContext(KeyShareLogActivity.this))
                    .setBackgroundColor(getResources().getColor(R.color.red))
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.key_item_menu_width))
                    .setHeight(getResources().getDimensionPixelSize(R.dimen.key_manage_item_height)));
        }
    };
}
