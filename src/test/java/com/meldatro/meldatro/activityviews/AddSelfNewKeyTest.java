package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.util.ByteUtils;
import cloud.CloudApiServer;
import dialog.AlertDialog;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding this phone as a key: the key list finds no key of the phone and offers to add one. */
@RunWith(RobolectricTestRunner.class)
public class AddSelfNewKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** Menu -> key list of a lock whose key this phone no longer keeps -> the offer to add it -> the add screen. */
    static AddSelfNewKeyActivity openAddSelf() {
        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(MyKey.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        SlcKeyManageActivity keys = null;
        for (int attempt = 0; attempt < 3 && !offered(keys); attempt++) { // a stalled read: back, and open it again
            if (keys != null) {
                keys.finish();
            }
            AppRun.tap(menu, R.id.tv_key_manager);
            SlcKeyManageActivity list = LockMenu.next(menu, SlcKeyManageActivity.class);
            AppRun.waitFor(() -> LockMenu.connected(list) && !list.refreshLayout.isRefreshing());
            SlcKeyManageTest.pull(list.refreshLayout);
            AppRun.waitFor(() -> offered(list));
            keys = list;
        }
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AddSelfNewKeyActivity add = LockMenu.next(keys, AddSelfNewKeyActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(add));
        return add;
    }

    static boolean offered(SlcKeyManageActivity keys) {
        return keys != null && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && keys.getString(R.string.add_self_key_tips).equals(String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).messageText));
    }

    @Test
    public void addsThisPhoneAsAKey() {
        SimulatedLock lock = LockMenu.ownedLock();
        AddSelfNewKeyActivity add = openAddSelf();
        ((android.widget.EditText) add.findViewById(R.id.input_text)).setText("My phone");
        AppRun.tap(add, R.id.submit_btn);
        AppRun.waitFor(add::isFinishing);
        MyKey key = ByteUtils.findFirst(MyKey.class, "mac", LockMenu.MAC);
        assertNotNull(key);
        assertEquals("My phone", key.getKey_name());
        assertNotNull(lock.findKey(key.getKeyData()));
    }

    @Test
    public void refusesAnEmptyNameAndAFullKeyList() {
        SimulatedLock lock = LockMenu.ownedLock();
        AddSelfNewKeyActivity add = openAddSelf();
        AppRun.tap(add, R.id.submit_btn);
        assertEquals(add.getString(R.string.plz_input_name), ShadowToast.getTextOfLatestToast());

        while (lock.getKeys().size() < 60) {
            lock.addKey(("key-" + lock.getKeys().size() + "-padding-16").getBytes(), "k", false);
        }
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(R.id.input_text)).setText("My phone");
        AppRun.tap(add, R.id.submit_btn);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> texts = new ArrayList<>();
        AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(add.getString(R.string.key_already_max_count)));
        assertEquals(60, lock.getKeys().size());
    }
}
