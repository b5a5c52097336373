package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.net.R;

import app.device.control.ScanKeyTest;
import app.util.ByteUtils;
import cloud.CloudApiServer;
import com.meldatro.meldatro.db.model.MyKey;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Adding another phone's key: key list -> '+' -> phone key -> name -> the key's QR code, which the other phone scans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOtherNewKeyTest {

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
    public void addsAKeyWhoseQrCodeTheOtherPhoneScans() throws Exception {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcKeyManageActivity keys = SlcKeyManageTest.openKeyList(lock);
        SlcKeyManageTest.addKeyRow(keys, R.id.ll_phone_key);
        AddOtherNewKeyActivity add = LockMenu.next(keys, AddOtherNewKeyActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(add));
        ((android.widget.EditText) add.findViewById(R.id.input_text)).setText("Guest");
        AppRun.tap(add, R.id.sc_follow);
        AppRun.tap(add, R.id.submit_btn);
        AppRun.waitFor(() -> add.keyAdded);
        assertEquals(1, add.binding.flipper.getDisplayedChild());

        Bitmap qr = ((BitmapDrawable) add.binding.ivIcon.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String json = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        String code = CloudApiServer.get().phoneKeys.keySet().iterator().next();
        assertTrue(json, json.contains(code));
        assertEquals("Guest", lock.getKey(add.phoneKeyData.flags).name);
        assertEquals(1, CloudApiServer.get().followers.size());

        AppRun.tap(add, R.id.tips_text3);
        assertEquals(ShareAppActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // "Already scanned": back in the key list, which reads the lock again and shows the new key
        AppRun.tap(add, R.id.already_scan_btn);
        DeviceSetupTest.back(add, keys);
        AppRun.waitFor(() -> keys.adapter.items.size() == 1);
        assertEquals(1, keys.adapter.items.size()); // the share key written with it is no user of its own
        assertEquals("Guest", keys.adapter.items.get(0).name);

        // the other phone (no key of this lock yet) scans the QR from its home screen and gets the key
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(MyKey.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        SlcMainActivity other = AppRun.startHome();
        ScanKeyTest.scan(other, json);
        AppRun.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        ShowMyKeyInfoActivity shown = LockMenu.next(other, ShowMyKeyInfoActivity.class);
        assertArrayEquals(lock.getKey(add.phoneKeyData.flags).bytes, shown.myKey.getKeyData());
        List<String> texts = new ArrayList<>();
        AppRun.texts(shown.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Guest" + shown.getString(R.string.whos_key)));

        // the owner deletes Guest: his share key goes with him
        SlcKeyManageTest.swipeDelete(keys, 0);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        AppRun.waitFor(keys.adapter.items::isEmpty);
        assertEquals(null, lock.findKey(ByteUtils.hexToBytes(CloudApiServer.get().phoneKeys.get(code)[1])));
    }
}
