/*
 * Lets the user choose which account bound to a doorbell device is active. onCreate sets up the
 * list and looks up the phone's key for the device MAC. Every onResume calls loadBoundAccounts,
 * which clears the adapter's two positions and refills it from the server. While rows are bound,
 * the first row with status "2" becomes both selectedPosition and checkedPosition. The title
 * "finish" action then compares the two positions: it either finishes or sends
 * changeDoorbellAccount2. If a key exists but the device is unbound, a follow dialog offers
 * bindToKey2. On success, bindToKey2 marks the device and stored key bound, then reloads the list.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.bean.AccountKeyBean;
import com.meldatro.meldatro.module.response.BoundAccountResponse;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.AccountChooseCancelDialog;
import app.activity.callbacks.DoorbellAccountCheckListener;
import app.activity.callbacks.RadioCheckClickListener;
import io.realm.Realm;
import app.device.control.AccountKeyItemModel;
import app.device.control.SharePanelModel;
import app.device.ui.BleDeviceActivity;
import app.model.holder.IntHolder;
import app.ui.binding2.KeyListBaseBinding;
import app.ui.binding2.RadioItemBinding;

import dialog.BaseDialog;

import net.gardanex.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

import app.util.Toast2;

import app.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置对讲机 - 选择账号
 */
public class RemoteDoorbellAccountChooseActivity extends BleDeviceActivity {
    public AccountAdapter adapter;
    public KeyListBaseBinding binding;
    /**
     * Phone-side key found by the device MAC in onCreate. It is null when no key matches, and then
     * the follow dialog never shows.
     */
    public MyKey boundKey;
    /**
     * Latest list from the server. changeDoorbellAccount2 indexes it with adapter positions, so it
     * must stay in the same order as adapter.items; loadBoundAccounts fills both from one
     * response.
     */
    public List<AccountKeyBean> accountList;

    /**
     * Handles the title "finish" action. When checkedPosition still equals selectedPosition,
     * nothing changed and the screen just closes. Otherwise the checked row is sent as the new
     * account and the auto-selected row as the old one. Example: the status-"2" row is 1 and the
     * user checks row 3, so changeDoorbellAccount2(3, 1) runs.
     */
    public SharePanelModel.ConfirmListener titleListener = new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                if (adapter.checkedPosition == adapter.selectedPosition){
                    // RESULT_OK is set only when a row is checked and the list is not empty. With
                    // -1 or no rows, the Activity default of RESULT_CANCELED stays.
                    if (adapter.checkedPosition != -1 && adapter.getItemCount() > 0){
                        RemoteDoorbellAccountChooseActivity.this.setResult(Activity.RESULT_OK);
                    }
                    RemoteDoorbellAccountChooseActivity.this.finish();
                } else {
                    changeDoorbellAccount2(adapter.checkedPosition, adapter.selectedPosition);
                }
            }
        };

    @Override
    public void onConnected() {
        super.onConnected();
    }

    /**
     * Sends key uid and name, device MAC, name and model, plus the user id, to bindToKey. Only
     * onSuccess is overridden, and it goes on to onBindSuccess. The request is tied to the
     * activity lifecycle.
     */
    public final void bindToKey2(){
        Map<String, Object> paramsMap = LogUtils.newMap();
        paramsMap.put("keyUid", boundKey.getKeyUid());
        paramsMap.put("devMac", deviceInfo.getMac());
        paramsMap.put("userId", UserInfoTools.getUserId(this));
        paramsMap.put("keyName", boundKey.getKeyName());
        paramsMap.put("deviceName", deviceInfo.getName());
        paramsMap.put("deviceModel", deviceInfo.getDeviceModel());
        RetrofitHelper.getApiService().bindToKey(paramsMap)
                .compose(ByteUtils.lifecycleTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        SubscribeResponse response = (SubscribeResponse) result;
                        onBindSuccess(RemoteDoorbellAccountChooseActivity.this);
                    }
                });
    }

    /**
     * Marks deviceInfo as bound and owned, saves the bind flag on the stored key, shows a toast,
     * posts IntHolder(3) on EventBus and reloads the accounts. Because deviceInfo is now bound,
     * the reload shows no follow dialog again.
     */
    public static void onBindSuccess(RemoteDoorbellAccountChooseActivity remoteDoorbellAccountChooseActivity){
        remoteDoorbellAccountChooseActivity.deviceInfo.setBind(true);
        remoteDoorbellAccountChooseActivity.deviceInfo.setMyDevice(true);
        // The key is looked up again by MAC. Its flag is changed and saved between
        // beginTransaction and commitTransaction, because Realm accepts writes only inside a
        // transaction.
        MyKey myKey = ByteUtils.findKeyByMac(remoteDoorbellAccountChooseActivity.deviceInfo.getMac());
        if (myKey != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            myKey.setBind(true);
            realm.copyToRealmOrUpdate(myKey);
            realm.commitTransaction();
        }
        Toast2.show(remoteDoorbellAccountChooseActivity.getString(R.string.bind_success), 0);
        EventBus.getDefault().post(new IntHolder(3));
        remoteDoorbellAccountChooseActivity.loadBoundAccounts();
    }

    /**
     * Only starts bindToKey2. The activity stays open, and a successful bind reloads the list.
     */
    public static void bindKeyAndFinish(RemoteDoorbellAccountChooseActivity remoteDoorbellAccountChooseActivity){
        remoteDoorbellAccountChooseActivity.bindToKey2();
    }

    /**
     * Queries the accounts bound to this device MAC and replaces the adapter contents with them.
     * After that it either offers to follow the device or warns when no account is bound.
     */
    public final void loadBoundAccounts(){
        Map<String, Object> paramsMap = LogUtils.newMap();
        paramsMap.put("devMac", deviceInfo.getMac());
        RetrofitHelper.getApiService().queryBoundAccount(paramsMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        BoundAccountResponse response = (BoundAccountResponse) result;
                        accountList = response.getList();
                        // Both positions go back to -1 before the new rows are added.
                        // onBindViewHolder auto-selects only while selectedPosition is -1, and old
                        // indexes would point into the previous list.
                        adapter.items.clear();
                        adapter.selectedPosition = -1;
                        adapter.checkedPosition = -1;
                        adapter.items.addAll(accountList);
                        adapter.notifyDataSetChanged();
                        // The follow dialog has priority. The empty-list alert shows only when
                        // there is no key or the device is already bound.
                        if (boundKey != null && !deviceInfo.isBind()){
                            showFollowDialog();
                        } else {
                            if (response.getList().isEmpty()){
                                // 没有绑定的账号时提示
                                dialogHelper.showSimpleAlert(getString(R.string.tips), getString(R.string.setting_no_account_bound), new AccountChooseCancelDialog(RemoteDoorbellAccountChooseActivity.this));
                            }
                        }
                    }
                });
    }

    /**
     * Shows the follow dialog only when the user is logged in and the key is an unbound phone key.
     * The first callback starts binding; the second does nothing.
     */
    public final void showFollowDialog() {
        if (UserInfoTools.isLogin(this)) {
            final MyKey myKey = boundKey;
            if (myKey != null && myKey.isPhoneKey() && !boundKey.isBind()){
                dialogHelper.showIconDialog(getString(R.string.follow_device), getString(R.string.follow_device_describe), R.drawable.dlg_binding,
                        R.string.bind_cancel, R.string.bind_confirm, new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        bindKeyAndFinish(RemoteDoorbellAccountChooseActivity.this);
                    }
                }, new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                    }
                });
            }
        }
    }

    /**
     * The first index supplies the new key uid and user id, and the second the old ones. The old
     * fields are left out when the second index is negative. Example: there is no status-"2" row,
     * so selectedPosition is -1, and checking row 0 sends only the new fields. Success sets
     * RESULT_OK and failure RESULT_CANCELED; both finish the screen.
     */
    public final void changeDoorbellAccount2(int selectedPosition, int lastPosition) {
        Map<String, Object> map = LogUtils.newMap();
        map.put("deviceMac", deviceInfo.getMac());
        map.put("deviceName", deviceInfo.getName());
        map.put("newKeyUid", accountList.get(selectedPosition).getKeyUid());
        map.put("newUserId", accountList.get(selectedPosition).getUserId());
        if (lastPosition >= 0){
            map.put("oldKeyUid", accountList.get(lastPosition).getKeyUid());
            map.put("oldUserId", accountList.get(lastPosition).getUserId());
        }
        RetrofitHelper.getApiService().changeDoorbellAccount(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        CommonResponse response = (CommonResponse) result;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title subtitle becomes the "finish" action, wired to titleListener.
        SharePanelModel confirmDialog = createConfirmDialog(getString(R.string.setting_key_list));
        confirmDialog.setSubtitleWithListener(getString(R.string.finish), titleListener);
        binding = (KeyListBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_remote_doorbell_account_choose);
        binding.setViewModel(confirmDialog);
        binding.keyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter();
        binding.keyList.setAdapter(adapter);
        // Accounts are not loaded here, since onResume runs after onCreate and loads them.
        boundKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns, which also resets any user selection.
        loadBoundAccounts();
    }
    
    /**
     * selectedPosition is the row auto-selected from status "2", and checkedPosition is the row
     * the user has checked. Both start at -1. The adapter itself is handed to
     * DoorbellAccountCheckListener, which receives the position of each row.
     */
    public class AccountAdapter extends RecyclerView.Adapter {
        public List<AccountKeyBean> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RadioItemBinding binding = (RadioItemBinding) LogUtils.inflate(
                    parent, R.layout.item_choosing_account_for_doorbell, null, false);
            return new AccountViewHolder(binding.getRoot(), binding);
        }


        public int selectedPosition = -1;
        public int checkedPosition = -1;

        public RadioButton selectedButton;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            AccountKeyBean accountBean = items.get(position);
            // Only the first status-"2" row bound while selectedPosition is -1 gets checked. Any
            // later status-"2" rows are left as they are.
            if ("2".equals(accountBean.getStatus()) && selectedPosition == -1){
                selectedButton = accountViewHolder.binding.rbAccount;
                selectedButton.setChecked(true);
                selectedPosition = position;
                checkedPosition = position;
            }

            // The item model and click listener are created once per view holder. A recycled
            // holder only gets the new bean assigned to its model.
            if (accountViewHolder.binding.getModel() == null){
                AccountKeyItemModel accountKeyItemModel = new AccountKeyItemModel(accountViewHolder.itemView.getContext(), accountBean);
                accountViewHolder.binding.setModel(accountKeyItemModel);
                accountViewHolder.binding.layoutItem.setOnClickListener(new RadioCheckClickListener(accountViewHolder));
            } else {
                accountViewHolder.binding.getModel().accountKey = accountBean; // 更新数据
            }
            // The check listener is replaced on every bind so that it carries the current
            // position. A recycled holder would otherwise report the row it showed before.
            accountViewHolder.binding.rbAccount
                    .setOnCheckedChangeListener(new DoorbellAccountCheckListener(this, position, accountViewHolder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the radio button, layout and model
     * directly.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public final RadioItemBinding binding;

        public AccountViewHolder(View itemView, RadioItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
