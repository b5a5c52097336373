package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** Changing the lock's admin password from the settings: typed twice, written to the lock. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {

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
    public void adminPasswordIsChangedOnTheLockAndDifferingEntriesAreRefused() {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcSettingActivity settings = SlcSettingTest.openSettings();
        AppRun.tap(settings, R.id.ps_change_lt);
        SetPasswordActivity set = LockMenu.next(settings, SetPasswordActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(set));

        enter(set, "654321");
        enter(set, "654320");
        assertEquals(set.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isAdminPassword(SimulatedLock.DEFAULT_ADMIN_PASSWORD));

        enter(set, "654321");
        enter(set, "654321");
        AppRun.waitFor(set::isFinishing);
        assertTrue(lock.isAdminPassword("654321"));
    }

    /** Types the password into the field and taps Confirm. */
    static void enter(SetPasswordActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.password_entry)).setText(password);
        AppRun.tap(screen, R.id.btn_confirm);
        AppRun.waitFor(() -> false);
    }
}
