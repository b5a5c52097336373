/*
 * Shows one lock key's detail screen and runs the changes made on it: a lock switch, deleting the
 * user, fingerprint slots up to maxFingerCount, and following the key's door-access events. The
 * key arrives in the launching intent as a FingerRecord, and its fingerprint bit mask drives the
 * finger rows. Bluetooth commands on the shared connection carry out the lock, delete, fingerprint
 * and follow-flag changes. Retrofit calls run on the io scheduler and deliver on the main thread
 * for binding, follow subscriptions and the follower list. The follow switch is flipped before a
 * request so that subscribeFollow reads the new state from it, and it is flipped back if that
 * request fails.
 */
package com.meldatro.meldatro.activityviews;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DividerItemDecoration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.FingerInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.MyFollowerResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.BaseDialog;
import net.gardanex.ApiCallback;
import lib.app.main.adapter.FollowerAdapter;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.RefreshListBinding2;
import app.activity.callbacks.MolockDeleteKeyListener;
import lib.app.main.listener.MolockDeleteUserListener;
import app.activity.callbacks.MolockDetailConfirm;
import app.activity.callbacks.MolockKeyDetailDialogListener;
import app.activity.callbacks.MolockKeyDetailListener;
import app.activity.callbacks.MolockKeyFollowCallback;
import app.activity.callbacks.MolockSubscribeCallback;
import app.device.control.LockSettingsController;
import app.lifecycle.ApiClient;
import app.lifecycle.ToastUtils;
import app.ble.command.AbstractBleTask;
import app.ble.command.AuthSession;
import app.ble.command.ShortParamCommand;
import app.ble.command.ParamCommand;
import app.ble.command.ShortFlagCommand;
import app.lock.error.OperationException;
import net.valroza.packet.ConnectionMode;
import net.valroza.packet.FingerRecord;
import app.util.LogUtils;
import app.util.Toast2;
import app.util.ByteUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on the base class for deviceInfo, connection, dialogHelper, context and refreshLayout,
 * which are used here without being set in this class.
 */
public class MolockKeyDetailActivity extends BleDeviceActivity implements View.OnClickListener {
    public RefreshListBinding2 binding;
    public LockSettingsController detailViewModel;
    /**
     * Key passed in EXTRA_KEY_INFO; it is read in onCreate and used by every later command and
     * request, so the extra is required.
     */
    public FingerRecord keyInfo;
    /**
     * Taken from the IS_MY_KEY extra, defaulting to false; it decides between the follower list
     * and the header with a delete action.
     */
    public boolean isMyKey;


    /**
     * Bit mask of recorded fingerprints, first taken from keyInfo and later replaced by the add
     * screen's result; the finger rows and the add button are rebuilt from it.
     */
    public short fingerMask = 0;
    /**
     * Mask sent to the lock when a fingerprint is deleted: the current mask with the deleted
     * finger's bits cleared.
     */
    public short remainingFingerMask = 0;

    /**
     * Highest finger index scanned by refreshFingerList, and the count at which the add button is
     * hidden.
     */
    public int maxFingerCount = 4;


    /**
     * Request code for the add-fingerprint screen, matched again in onActivityResult.
     */
    public int fingerRequestCode = 2222;
    public FollowerAdapter followerAdapter;




    /**
     * Closes the current dialog; on success the screen finishes, and on failure it stays open and
     * shows a toast.
     */
    public void onOperationResult(boolean success) {
        dismissDialog();
        if (success) {
            finish();
        } else {
            ToastUtils.showToast(this, getString(R.string.operation_failed));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = DataBindingUtil.setContentView(this, R.layout.activity_molock_key_detail);
        isMyKey = getIntent().getBooleanExtra("IS_MY_KEY", false);
        // Own key: the action row is hidden, the fourth label shows, and a follower list is
        // prepared for loadFollowers to fill. Other key: the header gets an action with a delete
        // icon.
        if (isMyKey) {
            detailViewModel = new LockSettingsController(this, createConfirmDialog(getString(R.string.user_detail)), deviceInfo);
            binding.setRefreshState(detailViewModel);
            binding.actionRow.setVisibility(View.GONE);
            binding.fourthLabel.setVisibility(View.VISIBLE);
            followerAdapter = new FollowerAdapter(this);
            FollowerAdapter adapter = followerAdapter;
            // The adapter starts from an empty list, so no stale rows show before the first load.
            ArrayList list = new ArrayList<>();
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration =
                    new DividerItemDecoration(this,
                            layoutManager.getOrientation());
            binding.recyclerView.addItemDecoration(itemDecoration);
            binding.recyclerView.setAdapter(followerAdapter);
            // Nested scrolling is off so the list scrolls with the surrounding layout instead of
            // on its own.
            binding.recyclerView.setNestedScrollingEnabled(false);
            followerAdapter.listener = new MolockKeyDetailListener(this);
        } else {
            detailViewModel = new LockSettingsController(this, createConfirmDialogWithAction(getString(R.string.user_detail), R.drawable.delete), deviceInfo);
            binding.setRefreshState(detailViewModel);
        }



        // getParcelableExtra returns null when the extra is absent, and the next line would then
        // throw, so callers must pass EXTRA_KEY_INFO.
        keyInfo = getIntent().getParcelableExtra("EXTRA_KEY_INFO");
        fingerMask = keyInfo.getFingerStatus();
        // Synced keys get a different icon.
        if (keyInfo.synced) {
            binding.iconView.setImageResource(R.drawable.user_detail_icon_mokey);
        }
        String format = "fingerprint status: " + fingerMask;
        // Fingerprint rows appear only if the device supports fingerprints; the footer row also
        // requires that the key is not the user's own.
        if (deviceInfo.hasFingerprint()) {
            binding.filterRow.setVisibility(View.VISIBLE);
            if (!isMyKey) {
                binding.footerRow.setVisibility(View.VISIBLE);
            }
        }
        // rightRow shows only when shareFinger is positive; zero or a negative value hides it.
        if (keyInfo.shareFinger > 0) {
            binding.rightRow.setVisibility(View.VISIBLE);
        } else {
            binding.rightRow.setVisibility(View.GONE);
        }
        // Device type 10 swaps three tip labels for alternate strings; other types keep the layout
        // defaults.
        if (deviceInfo.getDeviceType() == 10) {
            binding.firstLabel.setText(R.string.add_molock_fingerprint_key_tips_g2);
            binding.secondLabel.setText(R.string.disable_user_tips_g2);
            binding.thirdLabel.setText(R.string.follow_this_key_tips_g2);
        }
        initRefreshLayout(R.id.swipe_refresh_layout, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the name, the switch and the finger rows reflect changes
        // made while the screen was away.
        binding.emptyView.setText(keyInfo.name);
        String format = "keystatus: " + keyInfo.shareId;
        // The switch is on whenever shareId is non-zero.
        binding.firstSwitch.setChecked(keyInfo.shareId != 0);
        // onActivityResult runs before onResume when the add screen returns, so this second
        // rebuild finds the existing rows by tag and replaces them rather than adding copies.
        refreshFingerList();
    }


    @Override
    public void onSecondaryAction() {
        super.onSecondaryAction();
        String title = getString(R.string.tips);
        String message = getString(R.string.del_user_warning);
        // Deletion runs only from the confirm callback, which holds this activity; the cancel
        // button has no callback.
        dialogHelper.showConfirmAlert(title, message, new MolockDetailConfirm(this), null);
    }

    public void deleteUser() {
        // Nothing happens when ensureConnected returns false. Otherwise a loading dialog is shown
        // and a delete command for this key's id is queued, with its outcome going to
        // MolockDeleteUserListener.
        if (ensureConnected()) {
            short keyId = keyInfo.id;
            showLoadingDialog(getString(R.string.del_user_tips), false);
            new ShortParamCommand(this, connection, keyId, new MolockDeleteUserListener(this)).enqueue();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }



    /**
     * Builds a row for each recorded finger from 1 to maxFingerCount, inserting at startIndex so
     * the rows stay in ascending order at the top of headerRow, ahead of its other children.
     * Example: if isFingerRecorded is true for indices 1 and 3, the rows land at positions 0 and
     * 1.
     */
    public final void refreshFingerList() {
        int startIndex = 0;
        for (int i = 1; i <= maxFingerCount; i++) {
            if (FingerInfo.isFingerRecorded(fingerMask, i)) {
                short fingerMask2 = FingerInfo.getFingerMaskByIndex(i);
                String format = "add finger ui: " + i + ", " + fingerMask2;
                // Tags are boxed Short masks and findViewWithTag compares them with equals, so an
                // earlier row for the same finger is found and removed before the new one is
                // added.
                View existing = binding.headerRow.findViewWithTag(fingerMask2);
                binding.headerRow.removeView(existing);
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_fingerpring_key_layout, binding.headerRow, false);
                binding.headerRow.addView(inflate, startIndex);
                inflate.setTag(fingerMask2);
                ((TextView) inflate.findViewById(R.id.fingerkey_name)).setText(getString(R.string.finger_print) + i);
                View findViewById = inflate.findViewById(R.id.fingerprint_key_delete);
                // The delete button carries its row, and the row carries the finger mask; onClick
                // reads both back in that order.
                findViewById.setTag(inflate);
                findViewById.setOnClickListener(this);
                startIndex++;
            }
        }
        updateFingerVisibility();
    }

    public final void updateFingerVisibility() {
        // True while fewer than maxFingerCount fingers are recorded: with 3 of 4 recorded the add
        // container shows, and with 4 it hides.
        boolean isMax = FingerInfo.getFingerKeyCount(fingerMask) < maxFingerCount;
        if (isMax) {
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
        }

    }

    /**
     * Posts event code 3 on the default EventBus, saves the bind flag on the stored MyKey for this
     * device's MAC inside a Realm transaction, then mirrors the flag into deviceInfo; a toast
     * shows only when binding.
     */
    public void updateBindState(boolean isBind) {
        LogUtils.postEvent(3, EventBus.getDefault());
        MyKey key = ByteUtils.findKeyByMac(deviceInfo.getMac());
        // When no key is stored for the MAC, the database step is skipped but deviceInfo is still
        // updated.
        if (key != null) {
            Realm instance = Realm.getDefaultInstance();
            instance.beginTransaction();
            key.setBind(isBind);
            instance.insert(key);
            instance.commitTransaction();
        }
        if (isBind) {
            Toast2.show(getString(R.string.bind_success), 0);
            deviceInfo.setBind(true);
            deviceInfo.setMyDevice(true);
        } else {
            deviceInfo.setBind(false);
            deviceInfo.setMyDevice(false);
        }
    }

    /**
     * unbind true calls unbindKey and false calls bindToKey; with no stored key for the device MAC
     * it shows a failure toast and sends nothing.
     */
    public void bindOrUnbindKey(final boolean unbind) {
        final MyKey key = ByteUtils.findKeyByMac(deviceInfo.getMac());
        if (key == null) {
            ToastUtils.showToast(this, getString(R.string.operation_failed));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyUid", key.getKeyUid());
        params.put("devMac", deviceInfo.getMac());
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("deviceModel", deviceInfo.getDeviceModel());
        params.put("keyName", key.getKeyName());
        params.put("deviceName", deviceInfo.getName());


        // The chosen call is wrapped in the loading transformer and the lifecycle binding; the
        // request runs on the io scheduler and results arrive on the main thread.
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        (unbind ? apiService.unbindKey(params) : apiService.bindToKey(params))
                .compose(ByteUtils.loadingTransformer(this)).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                    @Override
                    public void onSuccess(SubscribeResponse res) {
                        // After a successful bind the follow switch flips and subscribeFollow
                        // sends the new state, so a bind started from followKey ends by following
                        // the key.
                        updateBindState(!unbind);
                        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
                        subscribeFollow();
                    }
                });
    }

    /**
     * event is 1 when locked is false and 0 when it is true, and callers pass the switch state
     * after the flip. The 0H eventType keeps these entries apart from the 0G follow entries in
     * logKeyEvent.
     */
    public final Map<String, Object> buildEventParams(boolean locked) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserInfoTools.getUsername(this));
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("deviceMac", deviceInfo.getMac());
        params.put("devName", deviceInfo.getName());
        params.put("eventType", "0H");
        params.put("keyName", keyInfo.name);
        params.put("keyUid", keyInfo.getIdString());
        params.put("event", !locked ? 1 : 0);
        return params;
    }

    public final void lockUserRequest() {
        // Sends the switch's current state before it flips; the switch flips only in onSuccess, so
        // a failed command leaves it unchanged.
        new ParamCommand(context, connection, keyInfo.id, binding.firstSwitch.isChecked(), new AbstractBleTask.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEvent(OperationException exception) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess() {
                binding.firstSwitch.setChecked(!binding.firstSwitch.isChecked());
                // The event goes to the server only when the device flag enables event logs; the
                // WeakReference lets ApiClient reach the activity without keeping it alive.
                if (ByteUtils.isEventLogEnabled(deviceInfo.getDeviceFlag())) {
                    ApiClient.getInstance().postData(new WeakReference<>(MolockKeyDetailActivity.this), buildEventParams(binding.firstSwitch.isChecked()));
                }
            }
        }).enqueue();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When logged in, this asks for the key's follow status and, for the user's own key,
        // reloads the followers. Otherwise the refresh indicator is stopped at once so it does not
        // keep spinning.
        if (UserInfoTools.isLogin(this)) {
            Map<String, Object> params = new HashMap<>();
            params.put("devMac", deviceInfo.getMac());
            params.put("keyUid", keyInfo.getIdString());
            params.put("eventType", "accessDoorByKey");
            params.put("userId", UserInfoTools.getUserId(this));
            RetrofitHelper.getApiService().queryFollowKeyStatus(params).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MolockKeyFollowCallback(this));
            if (isMyKey) {
                loadFollowers();
            }
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     * When the switch is off, a confirmation dialog runs first; when it is on, the command is sent
     * directly.
     */
    public void lockUserClick(View v) {
        if (!binding.firstSwitch.isChecked()) {
            String title = getString(R.string.tips);
            String message = getString(R.string.lock_user_tips);
            dialogHelper.showConfirmAlert(title, message, new BaseDialog.ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    lockUserRequest();
                }
            }, null);
        } else {
            lockUserRequest();
        }
    }

    public void addFingerKey(View v) {
        // Returns early without a key, so the add screen never starts without EXTRA_KEY_INFO.
        if (keyInfo == null) {
            return;
        }
        Intent intent = ByteUtils.createDeviceIntent(context, AddMolockFingerKeyActivity.class, deviceInfo);
        intent.putExtra("EXTRA_KEY_INFO", keyInfo);
        // The current mask is passed under EXTRA_FINGER_INFO_CODE, the same key that
        // onActivityResult reads the new mask from.
        intent.putExtra("EXTRA_FINGER_INFO_CODE", fingerMask);
        startActivityForResult(intent, fingerRequestCode);
    }


    public void onTempFingerClick(View w) {
        Intent intent = ByteUtils.createDeviceIntent(this, TempFingerPrintActivity.class, deviceInfo);
        intent.putExtra("keyId", keyInfo.id);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. Any result except RESULT_OK, including backing out,
        // shows the save-failed toast and keeps the old mask; an OK result without the extra sets
        // the mask to 0.
        if (requestCode == fingerRequestCode) {
            if (resultCode == RESULT_OK) {
                fingerMask = data.getShortExtra("EXTRA_FINGER_INFO_CODE", (short) 0);
                refreshFingerList();
            } else {
                ToastUtils.showToast(this, getString(R.string.save_data_failed));
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the fingerprint delete buttons use this listener, and their tags were set in
        // refreshFingerList.
        final View row = (View) v.getTag();
        // This local fingerMask holds the single finger's mask and shadows the field.
        final short fingerMask = (short) row.getTag();
        String title = getString(R.string.tips);
        String message = getString(R.string.delete_finger_warning);
        dialogHelper.showConfirmAlert(title, message, new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                deleteFinger(fingerMask, row);
            }
        }, null);
    }

    public void deleteFinger(short fingerMask, View row) {
        // Nothing is sent without a connection.
        if (ensureConnected()) {
            // clear the deleted finger's bit from the recorded mask
            remainingFingerMask = (short) (~fingerMask & this.fingerMask);
            // Example: a field mask of 0x0005 and a row mask of 0x0004 leave 0x0001 as the
            // remaining mask. MolockDeleteKeyListener receives the row together with this
            // activity.
            new AuthSession(this, connection, keyInfo.id, remainingFingerMask,
                    new MolockDeleteKeyListener(this, row)).enqueue();
        }
    }

    /**
     * There are three paths. Not logged in shows a login prompt. Logged in but unbound asks to
     * bind first, and the key is followed once binding succeeds. Logged in and bound flips the
     * switch at once and sends the new state.
     */
    public void followKey(View v) {
        if (UserInfoTools.isLogin(this)) {
            if (deviceInfo.isBind()) {
                binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
                subscribeFollow();
            } else {
                String title = getString(R.string.tips);
                String message = getString(R.string.need_bind_device);
                dialogHelper.showConfirmAlert(title, message, new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        // 绑定设备 && 关注
                        bindOrUnbindKey(false);
                    }
                }, null);
            }
        } else {
            String title = getString(R.string.tips);
            String message = getString(R.string.need_login);
            dialogHelper.showConfirmAlert(title, message, new MolockKeyDetailDialogListener(this), null);
        }
    }


    /**
     * status is read from the switch, so callers flip the switch first. An exception or failure
     * flips it back, leaving the switch at the last confirmed state.
     */
    public final void subscribeFollow() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("devMac", deviceInfo.getMac());
        params.put("status", binding.secondSwitch.isChecked());
        params.put("eventType", "accessDoorByKey");
        params.put("keyUid", keyInfo.getIdString());
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("userName", UserInfoTools.getUsername(this));
        params.put("devName", deviceInfo.getDevice().getName());
        apiService.addSubscribe(params).compose(ByteUtils.loadingTransformer(this)).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                    @Override
                    public void onException(ApiCallback.ApiException msg) {
                        super.onException(msg);
                        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
                    }

                    @Override
                    public void onSuccess(SubscribeResponse res) {
                        ToastUtils.showToast(binding.secondSwitch.isChecked() ? R.string.follow_success : R.string.unfollow_success);
                        // The extra steps run only for WiFi-mode devices: after unfollowing, this
                        // queries the subscribed users; after following, it sends the follow flag
                        // to the lock over Bluetooth.
                        if (deviceInfo.getCommunicationMode() == ConnectionMode.MODE_WIFI) {
                            if (!binding.secondSwitch.isChecked()) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("deviceMac", deviceInfo.getMac());
                                params.put("userId", UserInfoTools.getUserId(MolockKeyDetailActivity.this));
                                params.put("keyUid", keyInfo.getIdString());
                                RetrofitHelper.getApiService().getSubscribeUser(params).compose(bindToLifecycle())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new MolockSubscribeCallback(MolockKeyDetailActivity.this));
                            } else {
                                sendFollowRequest();
                            }
                        }
                        // Logs 0 for a follow and 1 for an unfollow, under the current user's id.
                        logKeyEvent(UserInfoTools.getUserId(MolockKeyDetailActivity.this), binding.secondSwitch.isChecked() ? 0 : 1);
                    }
                });
    }

    /**
     * Sends the key id and the follow switch state; every callback is empty, so the outcome is
     * never shown.
     */
    public final void sendFollowRequest() {
        new ShortFlagCommand(this, connection, keyInfo.id, binding.secondSwitch.isChecked(),
                new AbstractBleTask.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEvent(OperationException exception) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onComplete() {

                    }
                }).enqueue();
    }

    /**
     * 记录关注操作日志
     */
    public final void logKeyEvent(String userId, int event) {
        // Posts a follow log with eventType 0G. The callers here pass event 0 for a follow, 1 for
        // an unfollow and 2 for a removed follower.
        ApiClient client = ApiClient.getInstance();
        WeakReference weakActivity = new WeakReference<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserInfoTools.getUsername(this));
        params.put("userId", userId);
        params.put("deviceMac", deviceInfo.getMac());
        params.put("devName", deviceInfo.getName());
        params.put("eventType", "0G");
        params.put("keyName", keyInfo.name);
        params.put("keyUid", keyInfo.getIdString());
        params.put("event", event);
        client.postData(weakActivity, params);
    }

    /**
     * Replaces the adapter data with the server's follower list for this key.
     */
    public final void loadFollowers() {
        Map<String, Object> params = new HashMap<>();
        params.put("devMac", deviceInfo.getMac());
        params.put("keyUid", keyInfo.getIdString());
        params.put("userId", UserInfoTools.getUserId(this));
        params.put("eventType", "accessDoorByKey");

        MeldatroApiService apiService = RetrofitHelper.getApiService();
        apiService.queryFollowers(params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<MyFollowerResponse>() {
                    @Override
                    public void onSuccess(MyFollowerResponse res) {
                        // An empty list makes leftRow visible; a non-empty list leaves its
                        // visibility as it was.
                        if (res.getList().size() == 0) {
                            binding.leftRow.setVisibility(View.VISIBLE);
                        }
                        followerAdapter.setData(res.getList());
                    }
                });
    }

    /**
     * Removes the given user from this key's followers, then reloads the list and logs event 2
     * under that user's id.
     */
    public final void deleteFollower(final String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("devMac", deviceInfo.getMac());
        params.put("keyUid", keyInfo.getIdString());
        params.put("userId", userId);
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        apiService.deleteFollowers(params).compose(ByteUtils.loadingTransformer(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<MyFollowerResponse>() {
                    @Override
                    public void onSuccess(MyFollowerResponse res) {
                        loadFollowers();
                        logKeyEvent(userId, 2);
                    }
                });
    }

}
