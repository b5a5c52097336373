package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.net.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import cloud.CloudApiServer;
import io.realm.Realm;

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

/** A Mokey key fob: its screen from the list, a phone key loaded into it from a QR code, its about page. */
@RunWith(RobolectricTestRunner.class)
public class MokeyControlTest {
    static final String FOB = "C4:4F:33:10:20:61";

    SimulatedLock fob;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        LockControlTest.resetStandIns();
        fob = LockControlTest.holdOwnerKeyOf(FOB).setModel((byte) 0x44);
        SlcData data = Realm.getDefaultInstance().where(SlcData.class).equalTo("mac", FOB).findFirst();
        Realm.getDefaultInstance().beginTransaction();
        data.setDeviceModel(0x44);
        data.setDeviceType(4);
        Realm.getDefaultInstance().commitTransaction();
    }

    MokeyControlActivity open() {
        MokeyControlActivity mokey = new LockControlTest().openFromList(MokeyControlActivity.class);
        AppRun.waitFor(() -> mokey.connected && mokey.binding.noKeyTips.getVisibility() == View.VISIBLE
                && mokey.binding.titleView.length() > 0);
        return mokey;
    }

    /** The scan button opens the QR scanner; its text comes back as the scanner returns it. */
    static void scan(Activity screen, String text) {
        AppRun.tap(screen, R.id.buttons);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
    }

    @Test
    public void userLoadsAPhoneKeyIntoTheKeyFobFromAQrCode() {
        MokeyControlActivity mokey = open();
        assertEquals(mokey.getString(R.string.connected), mokey.binding.titleView.getText().toString());
        assertEquals(0, mokey.keys.size());
        AppRun.waitFor(() -> mokey.binding.batteryView.batteryLevel > 0);
        assertTrue(mokey.binding.batteryView.batteryLevel > 0);

        // a phone key of the back door, handed over as a QR code with its access code
        CloudApiServer.get().phoneKeys.put("20261211", new String[]{"00112233445566778899AABBCCDDEEFF", "FFEEDDCCBBAA99887766554433221100"});
        scan(mokey, "{\"deviceType\":7,\"deviceModel\":135,\"deviceName\":\"Back door\",\"macAddr\":\"C0:AA:BB:CC:DD:07\","
                + "\"keyName\":\"Fob key\",\"accessCode\":\"20261211\"}");
        AppRun.waitFor(() -> mokey.keys.size() == 1 && mokey.binding.keyListLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, fob.fobRecords.size());
        assertEquals(1, mokey.keys.size());
        String shown = String.valueOf(mokey.keys.get(0));
        assertTrue(shown, shown.contains("Fob key") && shown.contains("Back door"));
    }

    @Test
    public void aQrCodeThatIsNotAKeyIsRefused() {
        MokeyControlActivity mokey = open();
        scan(mokey, "hello");
        assertEquals(mokey.getString(R.string.not_key_qrcode), ShadowToast.getTextOfLatestToast());
        assertEquals(0, fob.fobRecords.size());
    }

    @Test
    public void theMenuOpensTheAboutPage() {
        MokeyControlActivity mokey = open();
        AppRun.tap(mokey.binding.headerBinding.backImage); // the title bar's menu
        PopupWindow popup = shadowOf(mokey.getApplication()).getLatestPopupWindow();
        AppRun.tap(popup.getContentView().findViewById(R.id.tv_about_device));
        AboutMokeyActivity about = DeviceSetupTest.next(mokey, AboutMokeyActivity.class);
        List<String> texts = new ArrayList<>();
        AppRun.texts(about.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Front door") && texts.contains("1"));
    }

    /** The menu's reset empties the key fob after the user confirms. */
    @Test
    public void resetFromTheMenuEmptiesTheKeyFob() {
        fob.addFobKey((byte) 2, "Fob key".getBytes(), new byte[]{(byte) 0xC0, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, 7}, "Back door".getBytes());
        MokeyControlActivity mokey = new LockControlTest().openFromList(MokeyControlActivity.class);
        AppRun.waitFor(() -> mokey.keys.size() == 1 && mokey.binding.keyListLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, mokey.keys.size());

        AppRun.tap(mokey.binding.headerBinding.backImage); // the title bar's menu
        AppRun.tap(shadowOf(mokey.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reset));
        dialog.AlertDialog alert = (dialog.AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.tap(alert.findViewById(R.id.confirm_btn));
        // the same alert then tells the reset worked
        String done = mokey.getString(R.string.mokey_reset_success);
        AppRun.waitFor(() -> fob.fobRecords.isEmpty() && done.equals(String.valueOf(alert.messageText)));
        assertTrue(fob.fobRecords.isEmpty());
        assertEquals(done, String.valueOf(alert.messageText));
    }
}
