package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding2.PasswordInputBinding;
import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.util.ByteUtils;
import cloud.CloudApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a new lock: the '+' popup, the scan, and the set-up wizard. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupTest {
    static final String MAC = "C0:AA:BB:CC:DD:01";

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        SimulatedLock.reset();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Opens the screen the activity started last (for a result or not). */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRun.waitFor(() -> false);
        return activity;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void back(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.waitFor(() -> false);
    }

    /** Taps the '+' in the home screen's title bar, then the row of this id in the popup it shows. */
    static void popupRow(SlcMainActivity main, int row) {
        AppRun.tap(main, R.id.iv_right);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        AppRun.tap(popup.getContentView().findViewById(row));
    }

    /** From the home screen's '+' popup to the chosen kind of lock (its row in the grid): its scan screen. */
    static SlcDeviceListActivity scanFor(SlcMainActivity main, int position) {
        popupRow(main, R.id.add_device);
        CategoryChooseActivity category = next(main, CategoryChooseActivity.class);
        AppRun.tap(category, R.id.tv_lock);
        DeviceSelectActivity select = next(category, DeviceSelectActivity.class);
        AppRun.tap(select.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView);
        return next(select, SlcDeviceListActivity.class);
    }

    /** From the home screen's '+' popup to the scan of N1 smart locks, once it found one. */
    static SlcDeviceListActivity scan(SlcMainActivity main) {
        return scan(main, 7);
    }

    /** From the home screen's '+' popup to the scan of locks of this device type, once it found one. */
    static SlcDeviceListActivity scan(SlcMainActivity main, int type) {
        int[] types = main.getResources().getIntArray(R.array.device_type);
        int position = 0;
        while (types[position] != type) {
            position++;
        }
        SlcDeviceListActivity list = scanFor(main, position);
        AppRun.waitFor(() -> list.adapter.getItemCount() > 0 && !list.isScanning());
        return list;
    }

    /** Taps the first lock the scan found. */
    static void tapFirst(SlcDeviceListActivity list) {
        AppRun.tap(list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Taps Next on each page of the introduction until the set-up starts. */
    static void nextUntilStarted(DeviceInitActivity init) {
        while (shadowOf(init).peekNextStartedActivity() == null) {
            AppRun.tap(init, R.id.next_btn);
        }
    }

    @Test
    public void aLockSetUpThroughTheWizardEndsInTheDeviceList() {
        SimulatedLock.add(MAC, "N1-Lock");
        SlcMainActivity main = AppRun.startHome();
        DeviceListTest.login(main, "13800000002");

        SlcDeviceListActivity list = scan(main);
        assertEquals(1, list.adapter.getItemCount());
        List<String> texts = new ArrayList<>();
        AppRun.texts(list.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("N1-Lock"));
        tapFirst(list);

        DeviceInitActivity init = next(list, DeviceInitActivity.class);
        AppRun.waitFor(() -> init.connected && init.deviceVersionInfo != null);
        nextUntilStarted(init);
        DeviceInstallGuideActivity guide = next(init, DeviceInstallGuideActivity.class);
        SetDeviceNameActivity name = next(guide, SetDeviceNameActivity.class);
        AppRun.waitFor(() -> name.connected);
        ((EditText) name.findViewById(R.id.device_name_editor)).setText("Front door");
        AppRun.tap(name, R.id.finish_save_btn);
        AppRun.waitFor(name::isFinishing);
        back(name, guide);
        assertEquals("Front door", SimulatedLock.find(MAC).name);

        SetAdminKeyActivity keyName = next(guide, SetAdminKeyActivity.class);
        ((EditText) keyName.findViewById(R.id.device_name_editor)).setText("Mine");
        AppRun.tap(keyName, R.id.finish_save_btn);
        back(keyName, guide);

        PasswordTipsActivity tips = next(guide, PasswordTipsActivity.class);
        AppRun.tap(tips, R.id.next_btn);
        SetPasswordActivity password = next(tips, SetPasswordActivity.class);
        AppRun.waitFor(() -> password.connected);
        for (int i = 0; i < 2; i++) { // typed, then typed again to confirm it
            ((EditText) password.findViewById(R.id.password_entry)).setText("246810");
            AppRun.tap(password, R.id.btn_confirm);
        }
        AppRun.waitFor(password::isFinishing);
        back(password, tips);
        AppRun.waitFor(tips::isFinishing);
        back(tips, guide);
        assertTrue(SimulatedLock.find(MAC).initialized);
        assertNotNull(ByteUtils.findKeyByMac(MAC));

        // an N1 lock is a Wi-Fi lock: the user skips the Wi-Fi set-up, binds the lock to the account
        WifiDeviceBindActivity wifi = next(guide, WifiDeviceBindActivity.class);
        AppRun.tap(((ToolbarBindingImpl) ((PasswordInputBinding) wifi.binding).headerBinding).finishText); // Skip
        back(wifi, guide);
        BindAccountActivity bind = next(guide, BindAccountActivity.class);
        AppRun.tap(bind, R.id.btn_bind);
        CompleteActivity complete = next(bind, CompleteActivity.class);
        AppRun.tap(complete, R.id.btn_register);
        InitCompletedActivity done = next(guide, InitCompletedActivity.class);
        AppRun.tap(done, R.id.start_using_btn);
        back(done, guide);
        back(guide, init);
        assertEquals(SlcDeviceControlActivity.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());

        // back on the home screen the new lock is in the list
        DeviceListFragment home = DeviceListTest.listOf(main);
        home.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> home.adapter.getItemCount() == 1 && !home.refreshLayout.isRefreshing());
        texts.clear();
        AppRun.texts(home.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Front door"));
    }

    @Test
    public void aMiniLockOfProtocol2IsSetUpThroughTheWizardOpensFromItsControlScreenAndLogsTheOpen() {
        SimulatedLock lock = SimulatedLock.add(MAC, "Mini-Lock").setModel((byte) 0x62);
        SlcDeviceControlActivity control = DeviceCalibrationTest.setUpMiniLock(lock, "13800000004");
        DeviceCalibrationTest.closesAndOpens(control, lock);

        // System logs, behind the admin password typed in the wizard, list the open by the key's name
        AppRun.tap(control, R.id.tv_setting);
        List<String> log = DeviceCalibrationTest.systemLog(LockMenu.authenticate(control, "246810"));
        assertTrue(log.toString(), log.contains("Mine / Unlocked"));
    }

    @Test
    public void theNameMustNotBeEmptyNorLongerThan15BytesAndALockThatDoesNotAnswerStopsTheSetUp() {
        SimulatedLock lock = SimulatedLock.add(MAC, "N1-Lock");
        SlcMainActivity main = AppRun.startHome();
        SlcDeviceListActivity list = scan(main);
        tapFirst(list);
        DeviceInitActivity init = next(list, DeviceInitActivity.class);
        AppRun.waitFor(() -> init.connected);
        nextUntilStarted(init);
        DeviceInstallGuideActivity guide = next(init, DeviceInstallGuideActivity.class);
        SetDeviceNameActivity name = next(guide, SetDeviceNameActivity.class);
        AppRun.tap(name, R.id.finish_save_btn);
        assertEquals(name.getString(R.string.plz_input_name), ShadowToast.getTextOfLatestToast());
        EditText field = (EditText) name.findViewById(R.id.device_name_editor);
        field.setText("A very long lock name");
        assertEquals(name.getString(R.string.name_too_long), ShadowToast.getTextOfLatestToast());
        assertTrue(ByteUtils.stringToBytes(field.getText().toString()).length <= 15);
        assertTrue(!name.isFinishing() && lock.name.equals("N1-Lock"));

        // the lock goes quiet: a new scan finds it, but the set-up cannot connect to it
        SlcDeviceListActivity again = scan(main);
        lock.advertising = false;
        tapFirst(again);
        DeviceInitActivity quiet = next(again, DeviceInitActivity.class);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!quiet.connected && quiet.connection == null);
        List<String> texts = new ArrayList<>();
        AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(quiet.getString(R.string.plz_restart_ble)));
    }

    @Test
    public void aLockResetSinceItsKeyWasSavedAsksToDeleteTheKeyOnTheScanList() {
        SimulatedLock.add(MAC, "N1-Lock");
        com.meldatro.meldatro.db.model.MyKey key = new com.meldatro.meldatro.db.model.MyKey();
        key.setMac(MAC);
        key.setKeyName("Mine");
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(key));
        SlcMainActivity main = AppRun.startHome();
        SlcDeviceListActivity list = scan(main);
        tapFirst(list);
        assertFalse("the list stays under the reset question", list.isFinishing());
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertNull(ByteUtils.findKeyByMac(MAC));
    }
}
