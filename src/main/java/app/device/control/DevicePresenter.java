/*
 * Presents one device row in a swipe-menu list. The constructor creates the dialog manager and
 * calls refreshUi, which writes the binding's views, the action visibility and the background
 * color from DeviceInfo. User actions go through showActionDialog, which, after confirmation,
 * removes the key locally, calls the server to bind, unbind, delete the key or factory reset,
 * opens the device list, or launches login. Server calls run on an io thread, deliver results on
 * the main thread and are tied to the host activity's lifecycle; bind changes update the stored
 * key and DeviceInfo and then call refreshUi again.
 */
package app.device.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.SlcDeviceListActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.autoopen.AutoOpenManager;
import app.util.LogUtils;
import app.device.ui.BaseActivity;
import net.gardanex.ApiCallback;
import app.ui.binding2.SwipeMenuItemBinding;
import app.util.ByteUtils;
import app.util.Toast2;
import dialog.BaseDialog;
import dialog.DialogManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Component handling state and logic for list items displaying devices.
 */
public class DevicePresenter extends BaseObservable {
    public DeviceInfo deviceInfo;
    public BaseActivity hostActivity;
    /**
     * Row background; refreshUi sets it to light gray (0xfff0f0f0) for grouped devices and to
     * white otherwise.
     */
    public ObservableInt bgColor = new ObservableInt(Color.WHITE);
    /**
     * Visibility of the add-key action; refreshUi makes it VISIBLE only for unbound devices whose
     * type is neither 5 nor 6 and that have no key.
     */
    public ObservableInt actionVisibility;
    public DialogManager dialogHelper;
    /**
     * refreshUi writes this binding's swipe menu and content view directly, so it must be non-null
     * before the constructor calls refreshUi.
     */
    public SwipeMenuItemBinding binding;

    public DevicePresenter(Activity activity, SwipeMenuItemBinding binding, DeviceInfo deviceItem) {
        deviceInfo = deviceItem;
        hostActivity = (BaseActivity) activity;
        this.binding = binding;
        // Created before refreshUi runs, because refreshUi sets it and would otherwise hit a null
        // field.
        actionVisibility = new ObservableInt(View.GONE);
        dialogHelper = new DialogManager(activity);
        refreshUi();
    }

    @Override
    public String toString() {
        // Uses the display name, so a set nickname replaces the device name in this summary.
        return "Device name : " + getDeviceDisplayName() + " \n Device mac : " + deviceInfo.getMac();
    }


    /**
     * Besides the device attached by the helper, the intent carries a "bundle" extra holding
     * deviceType and deviceMac.
     */
    public final void openDeviceList() {
        Intent intent = ByteUtils.createDeviceIntent(hostActivity, SlcDeviceListActivity.class, deviceInfo);
        Bundle bundle = new Bundle();
        bundle.putInt("deviceType", deviceInfo.getDeviceType());
        bundle.putString("deviceMac", deviceInfo.getMac());
        intent.putExtra("bundle", bundle);
        hostActivity.startActivity(intent);
    }

    /**
     * Asks the server to factory reset this device with cleanData set to true; on success it posts
     * event 0 on the default EventBus and changes nothing else here.
     */
    public final void factoryReset2() {
        Map<String, Object> params = LogUtils.newMap();
        params.put("deviceMac", deviceInfo.getMac());
        params.put("userId", UserInfoTools.getUserId(hostActivity));
        params.put("deviceModel", deviceInfo.getDeviceModel());
        params.put("cleanData", true);
        RetrofitHelper.getApiService().factoryReset(params)
                .compose(ByteUtils.<CommonResponse>lifecycleTransformer(hostActivity))
                .compose(hostActivity.<CommonResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        LogUtils.postEvent(0, EventBus.getDefault());
                    }
                });
    }

    /**
     * remove true calls unbindKey and false calls bindToKey with the same parameters;
     * showActionDialog passes deviceInfo.isBind(), so a bound device is unbound and an unbound one
     * is bound.
     */
    public final void toggleBind(final boolean remove) {
        Map<String, Object> params = LogUtils.newMap();
        params.put("keyUid", deviceInfo.getKeyUid());
        params.put("devMac", deviceInfo.getMac());
        params.put("userId", UserInfoTools.getUserId(hostActivity));
        params.put("deviceModel", deviceInfo.getDeviceModel());
        params.put("keyName", deviceInfo.getKeyName());
        params.put("deviceName", deviceInfo.getName());
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        Observable<SubscribeResponse> observable;

        if (remove) {
            observable = apiService.unbindKey(params);
        } else {
            observable = apiService.bindToKey(params);
        }
        observable.compose(ByteUtils.<SubscribeResponse>lifecycleTransformer(hostActivity))
                .compose(hostActivity.<SubscribeResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<SubscribeResponse>() {
                    @Override
                    public void onSuccess(SubscribeResponse response) {
                        // The new bound state is the inverse of remove: remove true gives isBind
                        // false, so the stored key and DeviceInfo's bind and my-device flags all
                        // become false and the unbind toast shows.
                        boolean isBind = !remove;
                        // When no stored key matches the MAC, the Realm step is skipped, but
                        // DeviceInfo and the row still update.
                        MyKey key = ByteUtils.findKeyByMac(deviceInfo.getMac());
                        if (key != null) {
                            Realm realm = Realm.getDefaultInstance();
                            // Realm changes must happen inside a transaction; begin and commit
                            // bracket both the flag change and the copy back.
                            realm.beginTransaction();
                            key.setBind(isBind);
                            realm.copyToRealm(key);
                            realm.commitTransaction();
                        }
                        if (isBind) {
                            Toast2.show(hostActivity.getString(R.string.bind_success), 0);
                            deviceInfo.setBind(true);
                            deviceInfo.setMyDevice(true);
                        } else {
                            Toast2.show(hostActivity.getString(R.string.unbind_success), 0);
                            deviceInfo.setBind(false);
                            deviceInfo.setMyDevice(false);
                        }
                        // Re-derives the row after the flags change; for example, a newly unbound
                        // device of a type other than 5 or 6 that has no key now shows the add-key
                        // action.
                        refreshUi();
                    }
                });

    }

    /**
     * Shows a confirm alert with the tips title and the given text; only when the user confirms
     * does it dismiss the dialog and run the branch for the action code, and codes without a case
     * only close the dialog.
     */
    public final void showActionDialog(int textResource, final int action) {
        dialogHelper.showConfirmAlert(hostActivity.getString(R.string.tips), hostActivity.getString(textResource), new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
                switch (action) {
                    case 0:
                        removeDeviceLocally();
                        return;
                    case 3:
                        toggleBind(deviceInfo.isBind());
                        return;

                    case 6:
                        factoryReset2();
                        return;
                    case 1:
                        // Shared keys are only removed locally; other keys are first deleted on
                        // the server with from set to 0, and DelKeyCallback removes them locally
                        // only after a successful response.
                        if (deviceInfo.isShareKey()) {
                            removeDeviceLocally();
                        } else {
                            Map<String, Object> params = LogUtils.newMap();
                            params.put("keyUid", deviceInfo.getKeyUid());
                            params.put("devMac", deviceInfo.getMac());
                            params.put("from", 0);
                            params.put("userId", UserInfoTools.getUserId(hostActivity));
                            RetrofitHelper.getApiService().delKey(params)
                                    .compose(ByteUtils.<CommonResponse>lifecycleTransformer(hostActivity))
                                    .compose(hostActivity.<CommonResponse>bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DelKeyCallback(DevicePresenter.this));
                        }
                        return;
                    case 5:
                        openDeviceList();
                        return;
                    case 2:
                        // Reached from goLogin, which passes action 2 with the need-login text.
                        BaseActivity.launch(hostActivity, LoginActivity.class);

                }
            }
        }, null);
    }

    /** A device without a key (not a remote admin device): open its control screen, which offers to add a key. */
    public final void handleNoKey() {
        hostActivity.startActivity(ByteUtils.createControlIntent(hostActivity, deviceInfo));
    }

    public final void goLogin() {
        showActionDialog(R.string.need_login, 2);
    }

    /**
     * Clears the stored key and the auto-open entry for this MAC, then returns to the main screen;
     * both the confirmed remove action and a successful server delete end here.
     */
    public final void removeDeviceLocally() {
        String deviceMac = deviceInfo.getMac();
        ByteUtils.deleteKey(deviceMac);
        AutoOpenManager.removeAutoOpen(hostActivity, deviceMac);
        ByteUtils.backToMain(hostActivity);
    }

    /**
     * Starts by enabling swipe, showing the content and hiding the action, then shows the action
     * only for unbound devices whose type is neither 5 nor 6 and that have no key; swipe stays
     * enabled and the content visible in every branch.
     */
    public void refreshUi() {
        binding.swipeMenu.setSwipeEnable(true);
        binding.flContent.setVisibility(View.VISIBLE);

        actionVisibility.set(View.GONE);
        if (!deviceInfo.isBind()) {
            actionVisibility.set(View.GONE);
            if (deviceInfo.getDeviceType() != 5 && deviceInfo.getDeviceType() != 6) {

                if (deviceInfo.isHasKey()) {
                    binding.flContent.setVisibility(View.VISIBLE);
                } else {
                    actionVisibility.set(View.VISIBLE);
                    if (deviceInfo.getUserLevel() != 1) {

                        binding.swipeMenu.setSwipeEnable(true);
                    }


                }

            }
        }


        bgColor.set(deviceInfo.isInGroup() ? 0xfff0f0f0 : Color.WHITE);
    }

    /**
     * Prefers a non-empty nickname: a nickname of "Front door" shows that text, while an empty one
     * falls back to the device name.
     */
    public String getDeviceDisplayName() {
        return ByteUtils.isEmpty(deviceInfo.getNickName()) ? deviceInfo.getDeviceName() : deviceInfo.getNickName();
    }
}
