package com.meldatro.meldatro.activityviews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;

import app.adapter.DeviceListAdapter;
import app.devicesettings.DeviceListFragment;
import app.util.ByteUtils;
import io.realm.Realm;
import cloud.CloudApiServer;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import app.util.PasswordEncoder;
import com.meldatro.meldatro.utils.UserInfoTools;

import org.robolectric.Robolectric;

/** Shared by the lock-menu tests: a set-up lock whose key the phone holds, and the way from home to its menu. */
public class LockMenu {
    public static final String MAC = "C8:FD:19:00:00:21";
    public static final String PHONE = "13800000021";
    public static final byte[] KEY = "0123456789abcdef".getBytes();
    /** the lock's model (its low nibble is the device type); a test of another kind of lock sets it and puts it back */
    public static byte model = SimulatedLock.MODEL_SMART_LOCK;

    /** A lock the owner set up: the lock knows the phone's key and the phone keeps it. */
    public static SimulatedLock ownedLock() {
        com.meldatro.oitsmesdk.OperateClient.instance = null; // no connection or BLE task left from an earlier test
        app.ble.command.TaskQueue.queue.clear();
        app.ble.command.TaskQueue.busy = 1;
        SimulatedLock lock = SimulatedLock.add(MAC, "Front door").setModel(model);
        int keyId = lock.initialize(KEY, "owner");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MyKey key = realm.createObject(MyKey.class, MAC);
        key.setDeviceName("Front door");
        key.setKeyData(KEY);
        key.setMyKey(true);
        key.setType(1);
        key.setKeyName("owner");
        key.setKey_id(keyId);
        key.setUserLevel(1);
        com.meldatro.meldatro.db.model.SlcData slc = realm.createObject(com.meldatro.meldatro.db.model.SlcData.class, MAC);
        slc.setName("Front door");
        slc.setDeviceType(lock.getDeviceType());
        slc.setDeviceModel(model & 0xFF);
        slc.setProfile(ByteUtils.getProtocolVersion(model));
        realm.commitTransaction();
        return lock;
    }

    /** Home -> the lock (its control screen, connected) -> its menu -> admin password: the menu screen. */
    public static SlcSettingMainActivity openMenu(String adminPassword) {
        SlcDeviceControlActivity control = openControl();
        AppRun.tap(control, com.meldatro.net.R.id.tv_setting);
        return authenticate(control, adminPassword);
    }

    /** The menu the control screen started, once the admin password is confirmed. */
    public static SlcSettingMainActivity authenticate(Activity control, String adminPassword) {
        SlcSettingMainActivity menu = next(control, SlcSettingMainActivity.class);
        PasswordAuthenticationActivity auth = next(menu, PasswordAuthenticationActivity.class);
        AppRun.waitFor(() -> connected(auth));
        ((android.widget.EditText) auth.findViewById(com.meldatro.net.R.id.password_entry)).setText(adminPassword);
        AppRun.waitFor(auth::isFinishing);
        shadowOf(menu).receiveResult(new Intent(menu, PasswordAuthenticationActivity.class),
                shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        AppRun.waitFor(() -> connected(menu));
        return menu;
    }

    /** Home -> the lock in the list: its control screen (as the list routes a lock), once connected. */
    public static SlcDeviceControlActivity openControl() {
        return openControl(SlcDeviceControlActivity.class);
    }

    /** Home -> the lock in the list: the control screen the list routes this kind of lock to, once connected. */
    public static <T extends app.device.ui.BleDeviceActivity> T openControl(Class<T> type) {
        SlcMainActivity home = AppRun.startHome();
        login(home);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceListFragment list = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment) {
                list = (DeviceListFragment) f;
            }
        }
        DeviceListAdapter adapter = (DeviceListAdapter) list.adapter;
        AppRun.waitFor(() -> adapter.getItemCount() > 0);
        AppRun.tap(((app.ui.binding2.DeviceItemBinding) ((lib.recycler.adapter.item.BindingViewHolder)
                list.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding).container);
        T control = next(home, type);
        AppRun.waitFor(() -> connected(control));
        return control;
    }

    /** The owner logs in (as the login screen does) with the lock bound to the account. */
    public static void login(SlcMainActivity home) {
        String userId = CloudApiServer.createUser(PHONE, PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Owner");
        CloudApiServer.bindDevice(userId, MAC, "Front door", model & 0xFF, model == SimulatedLock.MODEL_PADLOCK ? 10 : model & 0x0F, "1", "owner", true);
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("userLgnCode", PHONE);
        map.put("userLgnPwd", PasswordEncoder.encode("secret1", "Hfl2pMEc"));
        map.put("registrationId", "");
        map.put("language", "en");
        UserInfoTools.login(home, RetrofitHelper.getApiService().login(map).blockingFirst());
    }

    public static boolean connected(app.device.ui.BleDeviceActivity a) {
        return a.connection != null && a.connection.getConnectStatus() == 2;
    }

    /** Builds the activity the screen started last (the app's own intent). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
