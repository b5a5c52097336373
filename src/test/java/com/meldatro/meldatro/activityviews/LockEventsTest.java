package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import android.content.Intent;

import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.util.ByteUtils;
import cloud.CloudApiServer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** What the control screen reports to the cloud, a key with a number of uses, and a lock held open. */
@RunWith(RobolectricTestRunner.class)
public class LockEventsTest {
    static final String MAC = "C4:4F:33:10:20:51";

    SimulatedLock lock;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
        lock = LockControlTest.holdOwnerKeyOf(MAC);
    }

    /** Home screen with the user logged in (events carry the user), tap the lock in the list. */
    SlcDeviceControlActivity open() {
        SlcMainActivity main = AppRun.startHome();
        DeviceListTest.login(main, "13800000005");
        DeviceListFragment list = DeviceListTest.listOf(main);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> !list.refreshLayout.isRefreshing() && list.adapter.getItemCount() == 1);
        AppRun.tap(DeviceListTest.item(list, 0).container);
        Intent next = shadowOf(main).getNextStartedActivity();
        SlcDeviceControlActivity control = Robolectric.buildActivity(SlcDeviceControlActivity.class, next).setup().get();
        AppRun.waitFor(() -> control.binding.lockView.isBluetoothConnect());
        return control;
    }

    /** The lock events (type 01) the cloud has for the lock; battery reports (type 03) left out. */
    static List<Map<String, Object>> events() {
        List<Map<String, Object>> out = new ArrayList<>();
        CloudApiServer.Device device = CloudApiServer.get().devices.get(MAC);
        for (Map<String, Object> event : device == null ? new ArrayList<Map<String, Object>>() : device.events) {
            if ("01".equals(event.get("eventType"))) {
                out.add(event);
            }
        }
        return out;
    }

    @Test
    public void openingIsReportedToTheCloudAndClosingMonitorsTheLock() {
        SlcDeviceControlActivity control = open();
        LockControlTest.slide(control.binding.lockView, true);
        AppRun.waitFor(() -> events().size() == 1);
        assertEquals(1, events().size());
        assertEquals("0", String.valueOf(events().get(0).get("event")));
        assertEquals("Owner", events().get(0).get("keyName"));

        AppRun.waitFor(() -> !control.controller.busy);
        LockControlTest.slide(control.binding.lockView, false);
        // a smart lock is closed by putting it under monitoring
        AppRun.waitFor(() -> lock.isLocked() && control.binding.lockView.isLock());
        assertTrue(lock.monitor);
        assertTrue(control.binding.lockView.isLock());
    }

    /** A charging lock's battery is drawn as its charging picture, which BatteryView decodes as a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChargingLockShowsItsChargingBattery() {
        lock.setBattery(3950, true);
        SlcDeviceControlActivity control = open();
        View battery = control.binding.batteryView;
        AppRun.waitFor(() -> control.binding.batteryView.charging && battery.getWidth() > 0);
        assertTrue(control.binding.batteryView.charging);
        Bitmap shown = Bitmap.createBitmap(battery.getWidth(), battery.getHeight(), Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(shown));
        assertEquals(0xFF43A047, shown.getPixel(1, 1));
    }

    /** A shared key good for a number of uses: each opening counts one down; none left, the lock is not asked. */
    @Test
    public void aUsageKeyCountsDownAndRunsOut() {
        byte[] guestKey = "guest-share-key1".getBytes();
        lock.addShareKey(guestKey, "Guest", 0, 0);
        Map<String, Object> cloudKey = new HashMap<>();
        cloudKey.put("end", 0L);
        CloudApiServer.get().shareKeys.put("share-2", cloudKey);
        MyKey key = ByteUtils.findKeyByMac(MAC);
        Realm.getDefaultInstance().beginTransaction();
        key.setKeyData(guestKey);
        key.setType(2);
        key.setShareKeyType("USAGE_TYPE");
        key.setKey_cloud_id("share-2");
        key.setCount(1);
        Realm.getDefaultInstance().commitTransaction();

        SlcDeviceControlActivity control = open();
        LockControlTest.slide(control.binding.lockView, true);
        AppRun.waitFor(() -> !lock.isLocked() && ByteUtils.findKeyByMac(MAC).getCount() == 0);
        assertFalse(lock.isLocked());
        assertEquals(0, ByteUtils.findKeyByMac(MAC).getCount());

        AppRun.waitFor(() -> !control.controller.busy);
        LockControlTest.slide(control.binding.lockView, false); // closed again, then opened once more
        AppRun.waitFor(() -> lock.isLocked() && control.binding.lockView.isLock() && !control.controller.busy);
        LockControlTest.slide(control.binding.lockView, true);
        AppRun.waitFor(() -> control.getString(R.string.key_usage_out).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(control.getString(R.string.key_usage_out), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isLocked());
    }

    /** A lock held open: the screen says so and does not operate the lock. */
    @Test
    public void aLockHeldOpenIsShownAndNotOperated() {
        lock.holdOpen = true;
        lock.locked = false;
        SlcDeviceControlActivity control = open();
        AppRun.waitFor(() -> control.binding.titleView.getVisibility() == View.VISIBLE);
        assertEquals(control.getString(R.string.hold_open_tips), control.binding.titleView.getText().toString());
        LockControlTest.slide(control.binding.lockView, false);
        assertEquals(control.getString(R.string.hold_open_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isLocked());
    }

    /** Events the lock kept while it could not report them are fetched on connecting and sent on (dev/cacheEventUp). */
    @Test
    public void eventsTheLockKeptAreSentOnWhenItConnects() {
        lock.abnormal = true;
        lock.cachedEvents = new byte[]{0x01, 0x02, 0x00, 0x11, 0x5F, 0x20, 0x30, 0x40};
        open();
        AppRun.waitFor(() -> !lock.abnormal && CloudApiServer.get().devices.get(MAC).events.size() >= 2);
        List<Object> sent = new ArrayList<>();
        for (Map<String, Object> event : CloudApiServer.get().devices.get(MAC).events) {
            sent.add(event.get("event"));
        }
        assertTrue(sent.toString(), sent.contains(ByteUtils.toHexString(new byte[]{0x01, 0x02, 0x00, 0x11, 0x5F, 0x20, 0x30, 0x40})));
    }
}
