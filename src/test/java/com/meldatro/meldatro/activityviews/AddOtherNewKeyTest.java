package com.meldatro.meldatro.activityviews;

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

import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Adding another phone's key: key list -> '+' -> phone key -> name -> the key's QR code for the other phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOtherNewKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        LockControlTest.resetStandIns();
    }

    @Test
    public void addsAKeyOnTheLockAndShowsItsQrCode() throws Exception {
        SimulatedLock lock = LockMenu.ownedLock();
        SlcKeyManageActivity keys = SlcKeyManageTest.openKeyList(lock);
        SlcKeyManageTest.addKeyRow(keys, R.id.ll_phone_key);
        AddOtherNewKeyActivity add = LockMenu.next(keys, AddOtherNewKeyActivity.class);
        AppRun.waitFor(() -> LockMenu.connected(add));
        add.binding.etInput.setText("Guest");
        add.binding.subscribeSwitch.setChecked(true);
        add.binding.btnSecondary.performClick();
        AppRun.waitFor(() -> add.keyAdded);
        assertEquals(1, add.binding.flipper.getDisplayedChild());

        Bitmap qr = ((BitmapDrawable) add.binding.ivIcon.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String json = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String code = CloudApiServer.get().phoneKeys.keySet().iterator().next();
        assertTrue(json, json.contains(code));
        assertEquals("Guest", lock.getKey(add.phoneKeyData.flags).name);
        assertEquals(1, CloudApiServer.get().followers.size());

        add.onShareApp(null);
        assertEquals(ShareAppActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
