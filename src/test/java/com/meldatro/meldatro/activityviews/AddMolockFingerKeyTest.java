package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import cloud.CloudApiServer;
import dialog.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Enrolling a fingerprint for a user, from the key's detail: the finger touches the reader five times. */
@RunWith(RobolectricTestRunner.class)
public class AddMolockFingerKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** Key detail -> add fingerprint -> the tips dialog's OK: the enrolment runs. */
    static AddMolockFingerKeyActivity startEnrolment(MolockKeyDetailActivity detail) {
        AppRun.tap(detail, R.id.add_finger_key_btn);
        AddMolockFingerKeyActivity add = LockMenu.next(detail, AddMolockFingerKeyActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(add));
        AppRun.tap(add.dialogHelper.imageDialog.findViewById(R.id.confirm_btn));
        return add;
    }

    @Test
    public void enrolsAFingerprintForAUser() {
        SimulatedLock lock = LockMenu.ownedLock();
        SimulatedLock.Key guest = lock.addKey("guest-phone-key1".getBytes(), "Guest", false);
        MolockKeyDetailActivity detail = MolockKeyDetailTest.openDetail(lock);
        AddMolockFingerKeyActivity add = startEnrolment(detail);
        AppRun.waitFor(() -> add.isRecording);
        assertEquals(1, add.binding.recordViewFlipper.getDisplayedChild());
        AppRun.tap(add, R.id.finish_record);

        shadowOf(detail).receiveResult(new Intent(detail, AddMolockFingerKeyActivity.class),
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(guest.fingerprints != 0);
        assertEquals(guest.fingerprints, detail.fingerMask);
    }

    @Test
    public void anEnrolmentWithoutAFingerTimesOut() {
        SimulatedLock lock = LockMenu.ownedLock();
        lock.addKey("guest-phone-key1".getBytes(), "Guest", false);
        lock.fingerAbsent = true;
        AddMolockFingerKeyActivity add = startEnrolment(MolockKeyDetailTest.openDetail(lock));
        AppRun.waitFor(() -> add.isExiting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(add.timeoutMillis));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> texts = new ArrayList<>();
        AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(add.getString(R.string.record_finger_timeout_tips)));
        assertEquals(0, lock.getKeys().get(1).fingerprints);
    }
}
