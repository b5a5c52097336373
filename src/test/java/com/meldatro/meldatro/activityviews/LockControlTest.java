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
import com.zhpan.lockview.view.LockView;

import app.devicesettings.DeviceListFragment;
import app.ui.binding2.DeviceItemBinding;
import cloud.CloudApiServer;
import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        CloudApiServer.reset();
        SimulatedLock.reset();
        lock = SimulatedLock.add(MAC, "Front door");
        int keyId = lock.initialize(OWNER_KEY, "Owner");
        // the phone holds the owner key, stored as the app stores it after setting the lock up
        MyKey key = new MyKey();
        key.setKeyName("Owner");
        key.setDeviceName("Front door");
        key.setMac(MAC);
        key.setKeyData(OWNER_KEY);
        key.setType(1);
        key.setKey_id(keyId);
        KeyForShare share = new KeyForShare();
        share.setMac(MAC);
        share.setKeyData("owner-share-key1".getBytes());
        SlcData data = new SlcData(MAC);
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
    }

    /** Home screen, tap the lock in the list: its control screen opens and connects. */
    SlcDeviceControlActivity openFromList() {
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
        item.container.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlcDeviceControlActivity.class.getName(), next.getComponent().getClassName());
        SlcDeviceControlActivity control = Robolectric.buildActivity(SlcDeviceControlActivity.class, next).setup().get();
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        return control;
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
}
