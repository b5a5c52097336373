package app.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.activityviews.ShowMyKeyInfoActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.device.ui.BaseActivity;
import app.devicesettings.DeviceListFragment;
import app.util.LogUtils;
import app.util.PasswordEncoder;
import cloud.CloudApiServer;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Receiving a key by scanning its QR code from the home screen's '+' popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanKeyTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
    }

    /** Logs the user in with the app's own login call (the login screen is the account job's). */
    public static void login(BaseActivity screen, String phone, String password) {
        CloudApiServer.createUser(phone, PasswordEncoder.encode(password, "Hfl2pMEc"), "User " + phone);
        Map<String, Object> params = LogUtils.newMap();
        params.put("userLgnCode", phone);
        params.put("userLgnPwd", PasswordEncoder.encode(password, "Hfl2pMEc"));
        UserInfoTools.login(screen, RetrofitHelper.getApiService().login(params).blockingFirst());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int shares;

    /** A share of the lock AA:BB:CC:DD:EE:01 as the owner's phone made it; returns its access code. */
    public static String share(long start, long end) {
        Map<String, Object> k = new LinkedHashMap<>();
        String code = "1234567" + shares++;
        k.put("id", "S" + code);
        k.put("key_name", "Guest key");
        k.put("lock_type", 1);
        k.put("access_code", code);
        k.put("start", start);
        k.put("end", end);
        k.put("share_key_type", "TIME_TYPE");
        k.put("allday", "false");
        k.put("timezone", "UTC");
        k.put("device_name", "Front door");
        k.put("usage_count", -1);
        k.put("device_model", 0x87);
        k.put("device_type", 1);
        k.put("device_mac", "AA:BB:CC:DD:EE:01");
        k.put("install_type", 0);
        k.put("data", "00112233445566778899AABBCCDDEEFF");
        k.put("key_uid", "0A1B2C3D");
        k.put("tmp_finger_print", false);
        k.put("status", "NOT_ACQUIRED");
        k.put("owner", "owner");
        CloudApiServer.get().shareKeys.put("S" + code, k);
        return code;
    }

    /** The user opens the '+' popup, taps scan and the camera sees a QR code with the given text. */
    public static void scan(SlcMainActivity main, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File png = File.createTempFile("keyqr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("zxing.camera.frame", png.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        AppRun.tap(main, R.id.iv_right); // the title bar's '+'
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        AppRun.tap(popup.getContentView().findViewById(R.id.ll_scan));
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent scanIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).create().get();
        shadowOf(main).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    public static DeviceListFragment deviceList(SlcMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceListFragment) {
                return (DeviceListFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aSharedKeyScannedFromItsQrIsStoredAndShownInTheDeviceList() throws Exception {
        String code = share(System.currentTimeMillis(), System.currentTimeMillis() + 7200_000L);
        SlcMainActivity main = AppRun.startHome();
        login(main, "13900000002", "secret1");

        scan(main, "https://api2.meldatro.com/wxpro/share_key/code/" + code);
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMyKeyInfoActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(ShowMyKeyInfoActivity.class, shown).setup();
        MyKey key = Realm.getDefaultInstance().where(MyKey.class).equalTo("mac", "AA:BB:CC:DD:EE:01").findFirst();
        assertNotNull(key);
        assertEquals("Guest key", key.getKeyName());
        DeviceListFragment list = deviceList(main);
        AppRun.waitFor(() -> list.adapter.getItemCount() > 0);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("ACQUIRED", CloudApiServer.get().shareKeys.get("S" + code).get("status"));
    }

    @Test
    public void aQrThatIsNoKeyOrADeletedOrExpiredShareStoresNoKey() throws Exception {
        String deleted = share(System.currentTimeMillis(), System.currentTimeMillis() + 7200_000L);
        CloudApiServer.get().shareKeys.remove("S" + deleted);
        String expired = share(System.currentTimeMillis() - 7200_000L, System.currentTimeMillis() - 3600_000L);
        SlcMainActivity main = AppRun.startHome();
        login(main, "13900000003", "secret1");

        scan(main, "hello");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        scan(main, "https://api2.meldatro.com/wxpro/share_key/code/" + deleted);
        AppRun.waitFor(() -> "the key does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the key does not exist", ShadowToast.getTextOfLatestToast());
        scan(main, "https://api2.meldatro.com/wxpro/share_key/code/" + expired);
        AppRun.waitFor(() -> "the key has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the key has expired", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Realm.getDefaultInstance().where(MyKey.class).count());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
