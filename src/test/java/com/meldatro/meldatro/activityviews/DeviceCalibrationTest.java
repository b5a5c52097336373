package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.ui.BaseDeviceItemView;
import com.zhpan.lockview.view.LockView;
import cloud.CloudApiServer;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The install steps of a lock that is not a smart lock, and its calibration: the test lock and unlock move the bolt;
 * then its name, key and admin password, and it is in the home list and the cloud. In use, its control screen closes
 * and opens it, Settings opens on the admin password typed in the wizard only, System logs list the close and the open,
 * its key list shows the owner's key and deletes another user from the lock, and its settings show no rows of other locks.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCalibrationTest {
    static final String MAC = "C0:AA:BB:CC:DD:02";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        LockControlTest.resetStandIns(); // with the BLE client and task queue a previous test left
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Waits as a user does between two taps (these screens ignore a tap within 300 ms of the last, by the wall clock). */
    static void pause() {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps Next on the calibration page shown. */
    static void nextPage(DeviceCalibrationTestActivity calibration) {
        pause();
        for (int i = 0; i < calibration.viewPager.getChildCount(); i++) {
            View page = calibration.viewPager.getChildAt(i);
            if (((BaseDeviceItemView) page).index == calibration.viewPager.getCurrentItem()) {
                AppRun.tap(page.findViewById(R.id.next_btn));
                return;
            }
        }
        throw new AssertionError("no page " + calibration.viewPager.getCurrentItem());
    }

    /** The progress dialog showed this message and is closed again. */
    static void assertClosed(Activity activity, int message) {
        LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), progress.message);
        assertFalse(progress.isShowing());
    }

    @Test
    public void theCalibrationLocksAndUnlocksTheDoor() {
        SimulatedLock lock = SimulatedLock.add(MAC, "Mini-Lock").setModel((byte) 0x02); // a mini lock, protocol 0
        SlcDeviceControlActivity control = setUpMiniLock(lock, "13800000003");
        closesAndOpens(control, lock);

        // Settings asks for the admin password: a wrong one is refused, the one typed in the wizard opens it
        AppRun.tap(control, R.id.tv_setting);
        SlcSettingMainActivity menu = LockMenu.next(control, SlcSettingMainActivity.class);
        PasswordAuthenticationActivity auth = LockMenu.next(menu, PasswordAuthenticationActivity.class);
        AppRun.waitFor(() -> auth.authenticator.connection != null);
        ((EditText) auth.findViewById(R.id.password_entry)).setText("123456");
        String wrong = auth.getString(R.string.error_psw);
        AppRun.waitFor(() -> wrong.equals(auth.authenticator.placeholderText.get()));
        assertEquals(wrong, auth.authenticator.placeholderText.get());
        ((EditText) auth.findViewById(R.id.password_entry)).setText("246810");
        AppRun.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        // System logs, read from the lock, list the close and the open by the key's name
        shadowOf(menu).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        AppRun.waitFor(() -> LockMenu.connected(menu));
        List<String> log = systemLog(menu);
        assertTrue(log.toString(), log.containsAll(Arrays.asList("Mine / Locked", "Mine / Unlocked")));

        // its key list, read from the lock, shows the owner's key; another user is deleted and gone from the lock
        int guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false).id;
        AppRun.tap(menu, R.id.tv_key_manager);
        SlcKeyManageActivity keys = LockMenu.next(menu, SlcKeyManageActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(keys));
        AppRun.waitFor(() -> keys.currentKey != null && !keys.loadingKeys);
        assertEquals("Mine", keys.currentKey.name);
        assertEquals(1, keys.adapter.items.size());
        SlcKeyManageTest.swipeDelete(keys, 0);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(() -> keys.adapter.items.isEmpty());
        SlcKeyManageTest.pull(keys.refreshLayout);
        AppRun.waitFor(() -> keys.currentKey != null && !keys.loadingKeys);
        assertNull(lock.getKey(guest));
        assertTrue(keys.adapter.items.isEmpty());
        keys.finish();

        // its settings show no Bluetooth range (a padlock's), Keypad passwords (a smart lock's) or Network (Wi-Fi)
        AppRun.tap(menu, R.id.tv_setting);
        SlcSettingActivity settings = LockMenu.next(menu, SlcSettingActivity.class);
        assertTrue(settings.findViewById(R.id.about_dev_lt).isShown());
        for (int row : new int[]{R.id.ll_distance_tx, R.id.panel_password_lt, R.id.network_lt}) {
            assertFalse(settings.findViewById(row).isShown());
        }
    }

    /** The menu's System logs: the rows on screen (the newest records), as "user / action". */
    static List<String> systemLog(SlcSettingMainActivity menu) {
        AppRun.tap(menu, R.id.tv_logs);
        SlcSystemLogActivity log = LockMenu.next(menu, SlcSystemLogActivity.class);
        AppRun.waitFor(() -> log.adapter.dividersEnabled); // the list is complete
        List<String> rows = SlcSystemLogTest.rowsShown(log.binding.refreshList);
        log.finish();
        return rows;
    }

    /** Waits for the next second: the log lists one entry a second. */
    static void nextSecond() {
        try {
            Thread.sleep(1001 - System.currentTimeMillis() % 1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new user sets the mini lock up from the home screen: the install steps and the calibration (the test lock
     * and unlock move the bolt), its name, key and admin password 246810; it is then in the home list and the cloud,
     * and Start using opens its control screen.
     */
    static SlcDeviceControlActivity setUpMiniLock(SimulatedLock lock, String phone) {
        lock.locked = false;
        SlcMainActivity main = AppRun.startHome();
        String userId = DeviceListTest.login(main, phone);
        int[] types = main.getResources().getIntArray(R.array.device_type);
        int position = 0;
        while (types[position] != 2) {
            position++;
        }
        SlcDeviceListActivity list = DeviceSetupTest.scanFor(main, position);
        AppRun.waitFor(() -> list.adapter.getItemCount() > 0 && !list.isScanning());
        DeviceSetupTest.tapFirst(list);
        DeviceInitActivity init = DeviceSetupTest.next(list, DeviceInitActivity.class);
        AppRun.waitFor(() -> init.connected);
        DeviceSetupTest.nextUntilStarted(init);

        // install steps: the lock type, then the video page's Next saves the key type and opens the calibration
        DeviceInstallGuideActivity guide = DeviceSetupTest.next(init, DeviceInstallGuideActivity.class);
        AppRun.tap(guide, R.id.frl_lock_type_three);
        pause();
        AppRun.tap(guide, R.id.next_btn);
        AppRun.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        DeviceCalibrationTestActivity calibration = DeviceSetupTest.next(guide, DeviceCalibrationTestActivity.class);
        AppRun.waitFor(() -> calibration.connected);

        nextPage(calibration); // page 0: the motor calibration
        AppRun.waitFor(() -> calibration.viewPager.getCurrentItem() == 1);
        nextPage(calibration); // page 1: test lock
        AppRun.waitFor(lock::isLocked);
        assertTrue(lock.isLocked());
        assertClosed(calibration, R.string.locking_door_tip);
        nextPage(calibration); // page 2: test unlock
        AppRun.waitFor(() -> !lock.isLocked());
        assertFalse(lock.isLocked());
        assertClosed(calibration, R.string.openning_door_tips);
        while (!calibration.isFinishing()) {
            nextPage(calibration);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(calibration).getResultCode());
        DeviceSetupTest.back(calibration, guide); // the wizard goes on to the lock's name, the key's name, the admin password

        SetDeviceNameActivity name = DeviceSetupTest.next(guide, SetDeviceNameActivity.class);
        AppRun.waitFor(() -> name.connected);
        ((EditText) name.findViewById(R.id.device_name_editor)).setText("Back door");
        AppRun.tap(name, R.id.finish_save_btn);
        AppRun.waitFor(name::isFinishing);
        DeviceSetupTest.back(name, guide);
        assertEquals("Back door", lock.name);
        SetAdminKeyActivity keyName = DeviceSetupTest.next(guide, SetAdminKeyActivity.class);
        ((EditText) keyName.findViewById(R.id.device_name_editor)).setText("Mine");
        AppRun.tap(keyName, R.id.finish_save_btn);
        DeviceSetupTest.back(keyName, guide);
        PasswordTipsActivity tips = DeviceSetupTest.next(guide, PasswordTipsActivity.class);
        AppRun.tap(tips, R.id.next_btn);
        SetPasswordActivity password = DeviceSetupTest.next(tips, SetPasswordActivity.class);
        AppRun.waitFor(() -> password.connected);
        for (int i = 0; i < 2; i++) { // typed, then typed again to confirm it
            ((EditText) password.findViewById(R.id.password_entry)).setText("246810");
            AppRun.tap(password, R.id.btn_confirm);
        }
        AppRun.waitFor(password::isFinishing);
        DeviceSetupTest.back(password, tips);
        AppRun.waitFor(tips::isFinishing);
        DeviceSetupTest.back(tips, guide);
        assertEquals(1, lock.getKeys().size());
        assertEquals("Mine", lock.getKeys().get(0).name);
        InitCompletedActivity done = DeviceSetupTest.next(guide, InitCompletedActivity.class);
        AppRun.tap(done, R.id.start_using_btn);
        DeviceSetupTest.back(done, guide);
        DeviceSetupTest.back(guide, init);
        IntroductionBeforeUsingActivity intro = DeviceSetupTest.next(init, IntroductionBeforeUsingActivity.class);
        // the notes before use end on the page's own link, which the web view hands to its client
        WebView web = intro.webView;
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/introduction_before_using.html"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/finish");
        DeviceSetupTest.back(intro, init);

        // the lock is in the home list and the cloud keeps it with the owner's key
        DeviceListFragment home = DeviceListTest.listOf(main);
        home.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> home.adapter.getItemCount() == 1 && !home.refreshLayout.isRefreshing());
        List<String> texts = new ArrayList<>();
        AppRun.texts(home.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Back door"));
        assertTrue(CloudApiServer.get().relations.stream().anyMatch(r -> r.userId.equals(userId) && r.mac.equals(lock.mac) && "Mine".equals(r.keyName)));

        return DeviceSetupTest.next(init, SlcDeviceControlActivity.class);
    }

    /** Its control screen reads the bolt open, as the calibration left it; a slide closes it, another opens it. */
    static void closesAndOpens(SlcDeviceControlActivity control, SimulatedLock lock) {
        LockView lockView = control.binding.lockView;
        AppRun.waitFor(() -> lockView.isBluetoothConnect() && !control.controller.busy);
        assertTrue(lockView.isBluetoothConnect());
        assertFalse(lockView.isLock());
        LockControlTest.slide(lockView, false);
        AppRun.waitFor(() -> lock.isLocked() && lockView.isLock());
        assertTrue(lockView.isLock());
        nextSecond();
        LockControlTest.slide(lockView, true);
        AppRun.waitFor(() -> !lock.isLocked() && !lockView.isLock());
        assertFalse(lock.isLocked());
        assertFalse(lockView.isLock());
        nextSecond();
    }
}
