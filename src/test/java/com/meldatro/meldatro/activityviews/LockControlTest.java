package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.KeyForShare;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.OperateClient;
import com.zhpan.lockview.view.LockView;

import app.ble.command.TaskQueue;
import app.devicesettings.DeviceListFragment;
import app.ui.binding2.DeviceItemBinding;
import cloud.CloudApiServer;
import io.realm.Realm;

import com.meldatro.net.R;

import java.util.HashMap;
import java.util.Map;

import com.meldatro.meldatro.utils.UserInfoTools;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Open and close a lock: the user taps the lock in the home screen's list and slides the lock button. */
@RunWith(RobolectricTestRunner.class)
public class LockControlTest {
    static final String MAC = "C4:4F:33:10:20:31";
    static final byte[] OWNER_KEY = "owner-phone-key1".getBytes();

    SimulatedLock lock;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        resetStandIns();
        lock = holdOwnerKeyOf(MAC);
    }

    public static void resetStandIns() {
        CloudApiServer.reset();
        SimulatedLock.reset();
        // static BLE state a previous test may have left: the client's connections, a task still queued
        OperateClient.instance = null;
        TaskQueue.queue.clear();
        TaskQueue.busy = 1;
        // the logged-in user a previous test left in UserInfoTools' static copy
        UserInfoTools.sUserInfoBean = null;
    }

    /** A set-up lock whose owner key the phone holds, stored as the app stores it after setting the lock up. */
    public static SimulatedLock holdOwnerKeyOf(String mac) {
        SimulatedLock lock = SimulatedLock.add(mac, "Front door");
        int keyId = lock.initialize(OWNER_KEY, "Owner");
        MyKey key = new MyKey();
        key.setKeyName("Owner");
        key.setDeviceName("Front door");
        key.setMac(mac);
        key.setKeyData(OWNER_KEY);
        key.setType(1);
        key.setKey_id(keyId);
        KeyForShare share = new KeyForShare();
        share.setMac(mac);
        share.setKeyData("owner-share-key1".getBytes());
        SlcData data = new SlcData(mac);
        data.setDeviceModel(0x87);
        data.setDeviceType(7);
        data.setProfile(3);
        data.setName("Front door");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(key);
        realm.insertOrUpdate(share);
        realm.insertOrUpdate(data);
        realm.commitTransaction();
        return lock;
    }

    /** Home screen, tap the lock in the list: its control screen opens and connects. */
    SlcDeviceControlActivity openFromList() {
        return openFromList(SlcDeviceControlActivity.class);
    }

    <T extends android.app.Activity> T openFromList(Class<T> screen) {
        SlcMainActivity main = AppRun.startHome();
        DeviceListFragment list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceListFragment) {
                list = (DeviceListFragment) fragment;
            }
        }
        DeviceListFragment deviceList = list;
        AppRun.waitFor(() -> !deviceList.refreshLayout.isRefreshing() && deviceList.binding.recyclerView.getChildCount() > 0);
        View row = deviceList.binding.recyclerView.getChildAt(0);
        DeviceItemBinding item = DataBindingUtil.getBinding(row);
        AppRun.tap(item.container);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Slides the lock button's knob down (unlock) or up (lock) and lets it go. */
    static void slide(LockView view, boolean down) {
        float y = view.getHeight() / 2f;
        float to = down ? y + view.getHeight() / 2f : y - view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void userOpensAndClosesTheLockFromTheList() {
        SlcDeviceControlActivity control = openFromList();
        LockView lockView = control.binding.lockView;
        AppRun.waitFor(() -> lockView.isBluetoothConnect());
        assertTrue(lock.timeSynced);
        assertTrue(lockView.isBluetoothConnect());
        assertTrue(lockView.isLock());

        slide(lockView, true);
        AppRun.waitFor(() -> !lock.isLocked() && !control.controller.busy);
        assertFalse(lock.isLocked());
        assertFalse(lockView.isLock());

        slide(lockView, false);
        AppRun.waitFor(() -> lock.isLocked() && lockView.isLock());
        assertTrue(lock.isLocked());
        assertTrue(lockView.isLock());
    }

    @Test
    public void lockOutOfReachIsShownAsNotConnected() {
        lock.advertising = false;
        SlcDeviceControlActivity control = openFromList();
        AppRun.waitFor(() -> control.binding.lockView.isNoNetData());
        assertTrue(control.binding.lockView.isNoNetData());
        assertFalse(control.binding.lockView.isBluetoothConnect());
        assertFalse(control.connected);
    }

    @Test
    public void frozenLockRefusesAndTheUserIsTold() {
        lock.frozen = true;
        SlcDeviceControlActivity control = openFromList();
        String frozen = control.getString(R.string.frozen);
        AppRun.waitFor(() -> frozen.equals(control.binding.lockView.getText()));
        assertEquals(frozen, control.binding.lockView.getText());
        assertFalse(control.binding.lockView.isCanSlide());
        assertTrue(lock.isLocked());
    }

    @Test
    public void expiredSharedKeyIsRefusedBeforeTheLockIsTouched() {
        // the user holds a time-limited key shared with them, which the cloud says has expired
        long end = System.currentTimeMillis() - 3600_000L;
        byte[] guestKey = "guest-share-key1".getBytes();
        lock.addShareKey(guestKey, "Guest", end - 86400_000L, end);
        Map<String, Object> cloudKey = new HashMap<>();
        cloudKey.put("end", end);
        CloudApiServer.get().shareKeys.put("share-1", cloudKey);
        MyKey key = Realm.getDefaultInstance().where(MyKey.class).equalTo("mac", MAC).findFirst();
        Realm.getDefaultInstance().beginTransaction();
        key.setKeyData(guestKey);
        key.setType(2);
        key.setShareKeyType("TIME_TYPE");
        key.setKey_cloud_id("share-1");
        key.setStart(end - 86400_000L);
        key.setEnd(end);
        Realm.getDefaultInstance().commitTransaction();

        SlcDeviceControlActivity control = openFromList();
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        slide(control.binding.lockView, true);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(control.getString(R.string.share_key_not_valid), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isLocked());
    }

    /** The admin password gate: control screen, settings, the password screen; a wrong password, then the right one. */
    @Test
    public void adminPasswordGateLetsTheRightPasswordIn() {
        lock.setAdminPassword("135790");
        SlcDeviceControlActivity control = openFromList();
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        PasswordAuthenticationActivity auth = openGate(control);

        ((android.widget.EditText) auth.findViewById(R.id.password_entry)).setText("123456"); // six digits confirm it
        String wrong = auth.getString(R.string.error_psw);
        AppRun.waitFor(() -> wrong.equals(auth.authenticator.placeholderText.get()));
        assertEquals(wrong, auth.authenticator.placeholderText.get());
        assertFalse(auth.isFinishing());

        ((android.widget.EditText) auth.findViewById(R.id.password_entry)).setText("135790");
        AppRun.waitFor(auth::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    /** The control screen's Settings: the lock menu opens and asks for the admin password first. */
    static PasswordAuthenticationActivity openGate(SlcDeviceControlActivity control) {
        AppRun.tap(control, R.id.tv_setting);
        SlcSettingMainActivity settingMain = LockMenu.next(control, SlcSettingMainActivity.class);
        PasswordAuthenticationActivity auth = LockMenu.next(settingMain, PasswordAuthenticationActivity.class);
        AppRun.waitFor(() -> auth.authenticator.connection != null);
        return auth;
    }

    /** Three wrong passwords in a row start the lock-out countdown. */
    @Test
    public void threeWrongAdminPasswordsLockTheGateOut() {
        SlcDeviceControlActivity control = openFromList();
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        PasswordAuthenticationActivity auth = openGate(control);
        for (int i = 0; i < 3; i++) {
            ((android.widget.EditText) auth.findViewById(R.id.password_entry)).setText("000000");
            AppRun.waitFor(() -> auth.authenticator.getInputText().isEmpty());
        }
        AppRun.waitFor(() -> false);
        String over = auth.authenticator.placeholderText.get();
        assertTrue(over, over.startsWith("Too many wrong passwords"));
    }

    /** A padlock (device type 10) opens its own screen: tap the body to open, the shackle to close. */
    @Test
    public void userOpensAndClosesAPadlockFromTheList() {
        lock.setModel(SimulatedLock.MODEL_PADLOCK);
        SlcData data = Realm.getDefaultInstance().where(SlcData.class).equalTo("mac", MAC).findFirst();
        Realm.getDefaultInstance().beginTransaction();
        data.setDeviceModel(0x90);
        data.setDeviceType(10);
        Realm.getDefaultInstance().commitTransaction();

        PadlockControlActivity padlock = openFromList(PadlockControlActivity.class);
        AppRun.waitFor(() -> padlock.connected && padlock.locked);
        assertTrue(padlock.locked);
        AppRun.tap(padlock, R.id.lock_body);
        AppRun.waitFor(() -> !lock.isLocked() && !padlock.locked);
        assertFalse(lock.isLocked());
        assertFalse(padlock.locked);
        AppRun.waitFor(() -> !padlock.busy);
        AppRun.tap(padlock, R.id.lock_hook);
        AppRun.waitFor(() -> lock.isLocked() && padlock.locked);
        assertTrue(lock.isLocked());
        assertTrue(padlock.locked);
        android.view.View call = ((app.ui.binding2.DeviceLockBindingImpl) padlock.binding).actionButton;
        AppRun.waitFor(() -> call.getHeight() > 0); // shown once the padlock's state is read
        AppRun.tap(call); // calling the padlock: it sounds until called off
        AppRun.waitFor(() -> lock.calling);
        AppRun.waitFor(() -> !padlock.busy);
        AppRun.tap(call);
        AppRun.waitFor(() -> !lock.calling);

        AppRun.tap(padlock, R.id.tv_setting); // the padlock's menu
        assertFalse(LockMenu.authenticate(padlock, SimulatedLock.DEFAULT_ADMIN_PASSWORD).isFinishing());
    }

    PadlockControlActivity padlock;

    /** Anti-lost switched on from a padlock's control screen: the watch service it starts, holding the connection. */
    org.robolectric.android.controller.ServiceController<com.meldatro.meldatro.service.AntiLostService> antiLostWatch() {
        lock.setModel(SimulatedLock.MODEL_PADLOCK);
        SlcData data = Realm.getDefaultInstance().where(SlcData.class).equalTo("mac", MAC).findFirst();
        Realm.getDefaultInstance().beginTransaction();
        data.setDeviceModel(0x90);
        data.setDeviceType(10);
        Realm.getDefaultInstance().commitTransaction();
        padlock = openFromList(PadlockControlActivity.class);
        AppRun.waitFor(() -> padlock.connected && padlock.locked);

        AppRun.tap(padlock.binding.antiLostSwitch);
        Intent watch = shadowOf(padlock).getNextStartedService();
        // the alert sound, as the media player would find it
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        assertEquals("ADD", watch.getStringExtra("COMMAND_TYPE"));
        org.robolectric.android.controller.ServiceController<com.meldatro.meldatro.service.AntiLostService> service =
                Robolectric.buildService(com.meldatro.meldatro.service.AntiLostService.class, watch).create().startCommand(0, 1);
        AppRun.waitFor(() -> service.get().connectionMap.containsKey(MAC));
        assertTrue(service.get().connectionMap.containsKey(MAC));
        return service;
    }

    /** Anti-lost on a padlock: the switch starts the watch service, which keeps a connection and alerts when it drops. */
    @Test
    public void antiLostWatchAlertsWhenThePadlockGoesOutOfReach() {
        com.meldatro.meldatro.service.AntiLostService service = antiLostWatch().get();
        SimulatedLock.remove(MAC);
        AppRun.waitFor(() -> !service.connectionMap.containsKey(MAC));
        assertFalse(service.connectionMap.containsKey(MAC));
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void antiLostSwitchedOffSoundsNoAlertWhenThePadlockGoesOutOfReach() {
        org.robolectric.android.controller.ServiceController<com.meldatro.meldatro.service.AntiLostService> service = antiLostWatch();
        AppRun.tap(padlock.binding.antiLostSwitch);
        Intent off = shadowOf(padlock).getNextStartedService();
        assertEquals("REMOVE", off.getStringExtra("COMMAND_TYPE"));
        service.withIntent(off).startCommand(0, 2);
        SimulatedLock.remove(MAC);
        AppRun.waitFor(() -> padlock.connection.getConnectStatus() != 2);
        assertEquals(0, padlock.connection.getConnectStatus());
        assertFalse(service.get().mediaPlayer.isPlaying());
    }
}
