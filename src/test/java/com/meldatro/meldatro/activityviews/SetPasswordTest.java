package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.device.control.PasswordSetPresenter;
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
        settings.findViewById(R.id.ps_change_lt).performClick();
        SetPasswordActivity set = LockMenu.next(settings, SetPasswordActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(set));
        PasswordSetPresenter presenter = (PasswordSetPresenter) set.passwordController;

        enter(presenter, "654321");
        enter(presenter, "654320");
        assertEquals(set.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isAdminPassword(SimulatedLock.DEFAULT_ADMIN_PASSWORD));

        enter(presenter, "654321");
        enter(presenter, "654321");
        AppRun.waitFor(set::isFinishing);
        assertTrue(lock.isAdminPassword("654321"));
    }

    static void enter(PasswordSetPresenter presenter, String password) {
        presenter.getInputView().setText(password);
        presenter.onConfirm(null);
        AppRun.waitFor(() -> false);
    }
}
