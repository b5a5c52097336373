package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Admin settings: over BLE the admin freezes the lock; away from it he sends commands through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    @Test
    public void adminFreezesTheLockOverBle() {
        SimulatedLock lock = LockMenu.ownedLock();
        lock.settingFlags = 1 << 8; // local password change forbidden
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.ll_admin);
        AppRun.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        AdminActivity admin = LockMenu.next(settings, AdminActivity.class);
        AppRun.waitFor(() -> admin.binding.switchTwo.isChecked());
        assertEquals(View.GONE, admin.binding.textOne.getVisibility()); // read from the lock: no command on its way

        AppRun.tap(admin, R.id.ll_disable_device);
        AppRun.waitFor(() -> (lock.settingFlags & (1 << 11)) != 0 && admin.binding.switchOne.isChecked());
        assertEquals((1 << 8) | (1 << 11) | (1 << 12), lock.settingFlags);
        assertTrue(admin.binding.switchOne.isChecked());
        AppRun.waitFor(() -> CloudApiServer.get().devices.get(LockMenu.MAC).settings.containsKey("2"));
        assertEquals(true, CloudApiServer.get().devices.get(LockMenu.MAC).settings.get("2").get("commandStatus"));
    }

    @Test
    public void awayFromTheLockTheCloudsLastWordIsDatedByThePhonesDay() {
        // in UTC+6, 23:00 UTC is already the next day (05:00); once 18:00 UTC (local midnight) has passed, 17:00 UTC is yesterday
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+06:00"));
        try {
            long utcMidnight = System.currentTimeMillis() / 86400_000L * 86400_000L;
            boolean early = System.currentTimeMillis() - utcMidnight < 18 * 3600_000L;
            CloudApiServer.Device device = new CloudApiServer.Device();
            device.mac = LockMenu.MAC;
            device.modifyTime = utcMidnight + (early ? -3600_000L : 17 * 3600_000L);
            CloudApiServer.get().devices.put(LockMenu.MAC, device);
            SimulatedLock lock = LockMenu.ownedLock();
            lock.advertising = false;
            SlcDeviceControlActivity control = LockMenu.openControl();
            String day = String.format(control.getString(early ? R.string.time_today : R.string.time_yesterday), device.modifyTime);
            AppRun.waitFor(() -> control.controller.viewBinding.timeView.getText().length() > 0);
            assertEquals(String.format(control.getString(R.string.update_time), day), control.controller.viewBinding.timeView.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void remoteAdminForbidsPasswordChangeTakesItBackAndChangesThePassword() {
        SimulatedLock lock = LockMenu.ownedLock();
        lock.advertising = false;
        SlcDeviceControlActivity control = LockMenu.openControl();
        CloudApiServer.Device device = CloudApiServer.get().devices.get(LockMenu.MAC);
        device.clientId = "client-21";
        CloudApiServer.setOnline(LockMenu.MAC, true);
        AppRun.tap(control, R.id.tv_setting); // away from the lock: the remote admin screen
        AdminActivity admin = LockMenu.next(control, AdminActivity.class);

        AppRun.tap(admin, R.id.ll_change_pwd); // opens the password screen and sends no command
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        assertNull(admin.dialogHelper.alertDialog);

        AppRun.tap(admin, R.id.ll_disable_local_change_pwd);
        AppRun.waitFor(() -> admin.binding.switchTwo.isChecked());
        AppRun.tap(admin.dialogHelper.alertDialog.findViewById(R.id.confirm_btn)); // "sent over the internet": OK
        assertEquals("50", device.commands.get(0).get("eventType"));
        assertEquals(View.VISIBLE, admin.binding.textOne.getVisibility()); // the command is on its way

        AppRun.tap(admin, R.id.sending_disable_change_pwd);
        AdminOperateActivity operate = LockMenu.next(admin, AdminOperateActivity.class);
        AppRun.waitFor(operate.binding.switchOperate::isChecked); // the command already sent
        AppRun.tap(operate, R.id.ll_switch); // taken back
        AppRun.waitFor(() -> device.commands.size() == 2);
        assertEquals("51", device.commands.get(1).get("eventType"));
        AppRun.tap(operate, R.id.ll_change_pwd);
        ChangeDevicePwdActivity change = LockMenu.next(operate, ChangeDevicePwdActivity.class);
        ((android.widget.EditText) change.findViewById(R.id.et_old_pwd)).setText("123456");
        ((android.widget.EditText) change.findViewById(R.id.et_password)).setText("654321");
        ((android.widget.EditText) change.findViewById(R.id.et_confirm_pwd)).setText("654320");
        AppRun.tap(change, R.id.btn_change_pwd);
        assertEquals(change.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(2, device.commands.size());

        ((android.widget.EditText) change.findViewById(R.id.et_confirm_pwd)).setText("654321");
        AppRun.tap(change, R.id.btn_change_pwd);
        AppRun.waitFor(() -> device.commands.size() == 3);
        assertEquals("52", device.commands.get(2).get("eventType"));
    }
}
