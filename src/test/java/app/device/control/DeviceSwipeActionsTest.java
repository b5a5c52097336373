package app.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.LockControlTest;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.SlcDeviceListActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.ui.binding2.DeviceItemBinding;
import app.util.ByteUtils;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The delete button a swipe shows on a device in the home screen's list, and what it does for each kind of device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSwipeActionsTest {
    static final String MAC = "C4:4F:33:10:20:41";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        LockControlTest.resetStandIns();
    }

    static DeviceListFragment shownList(SlcMainActivity main, int count) {
        DeviceListFragment list = DeviceListTest.listOf(main);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> list.adapter.getItemCount() == count && !list.refreshLayout.isRefreshing());
        assertEquals(count, list.adapter.getItemCount());
        return list;
    }

    /** Swipes the first row to the left, taps delete and confirms the question. */
    static DevicePresenter deleteFirst(DeviceListFragment list) {
        DeviceItemBinding row = DeviceListTest.item(list, 0);
        swipeLeft(row.swipeMenu);
        AppRun.tap(row.llDelete);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        return row.model;
    }

    /** Drags the row from its right edge to its middle, as a finger does. */
    public static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float[] xs = {row.getWidth() - 10, row.getWidth() * 0.75f, row.getWidth() / 2f};
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, xs[2], y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("the swipe opens the row's menu", row.getScrollX() > 0);
    }

    @Test
    public void userDeletesALockKeptOnlyOnThePhone() {
        LockControlTest.holdOwnerKeyOf(MAC);
        SlcMainActivity main = AppRun.startHome();
        DeviceListFragment list = shownList(main, 1);
        deleteFirst(list);
        AppRun.waitFor(() -> list.adapter.getItemCount() == 0);
        assertNull(ByteUtils.findKeyByMac(MAC));
        assertEquals(0, list.adapter.getItemCount());
    }

    /** A key bound to the account is deleted on the server (key/delKey) before the phone forgets it. */
    @Test
    public void aBoundKeyIsDeletedOnTheServerToo() {
        LockControlTest.holdOwnerKeyOf(MAC);
        SlcMainActivity main = AppRun.startHome();
        DeviceListTest.login(main, "13800000002");
        // after the login the app binds the phone's key to the account (dev/userRelationKey)
        AppRun.waitFor(() -> !CloudApiServer.get().relations.isEmpty());
        DeviceListFragment list = shownList(main, 1);
        deleteFirst(list);
        AppRun.waitFor(() -> ByteUtils.findKeyByMac(MAC) == null);
        assertNull(ByteUtils.findKeyByMac(MAC));
        assertTrue(CloudApiServer.get().relations.isEmpty());
    }

    /** An account device without a key on the phone: an admin is sent to scan for it again; a gateway is reset. */
    @Test
    public void adminDeviceWithoutKeyIsRescannedAndAGatewayReset() {
        SlcMainActivity main = AppRun.startHome();
        String userId = DeviceListTest.login(main, "13800000003");
        CloudApiServer.bindDevice(userId, MAC, "Front door", 0x87, 7, null, null, true);
        DeviceListFragment list = shownList(main, 1);
        deleteFirst(list);
        Intent rescan = shadowOf(main).getNextStartedActivity();
        assertEquals(SlcDeviceListActivity.class.getName(), rescan.getComponent().getClassName());
        assertEquals(MAC, rescan.getBundleExtra("bundle").getString("deviceMac"));

        // back from the scan, on a home screen opened again (the same dialog shown a second time closes at once
        // under Robolectric: its exit animation's dismiss waits for the next show)
        CloudApiServer.get().devices.get(MAC).deviceType = 5;
        DeviceListFragment gateways = shownList(AppRun.startHome(), 1);
        deleteFirst(gateways);
        AppRun.waitFor(() -> !CloudApiServer.get().devices.containsKey(MAC));
        assertFalse(CloudApiServer.get().devices.containsKey(MAC));
    }

    /** A bound key while nobody is logged in: the user is asked to log in first. */
    @Test
    public void aBoundKeyNeedsTheUserToLogIn() {
        LockControlTest.holdOwnerKeyOf(MAC);
        MyKey key = ByteUtils.findKeyByMac(MAC);
        io.realm.Realm.getDefaultInstance().beginTransaction();
        key.setBind(true);
        io.realm.Realm.getDefaultInstance().commitTransaction();
        SlcMainActivity main = AppRun.startHome();
        deleteFirst(shownList(main, 1));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ByteUtils.findKeyByMac(MAC) != null);
    }
}
