package com.meldatro.meldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.activityviews.SlcWelcomeActivity;
import com.meldatro.meldatro.db.model.ServerKey;
import com.meldatro.net.R;

import app.devicesettings.DeviceListFragment;
import cloud.CloudApiServer;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the launcher opens the home screen. Run alone (README) it also prints the texts on screen
 * and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Test
    public void launcherOpensTheHomeScreenWithAnEmptyDeviceList() throws Exception {
        SlcWelcomeActivity welcome = Robolectric.buildActivity(SlcWelcomeActivity.class).setup().get();
        assertEquals(1L, Realm.getDefaultInstance().where(ServerKey.class).count());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SlcMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        SlcMainActivity main = Robolectric.buildActivity(SlcMainActivity.class, next).setup().get();
        DeviceListFragment list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceListFragment) {
                list = (DeviceListFragment) fragment;
            }
        }
        assertNotNull(list);
        final DeviceListFragment deviceList = list;
        AppRun.waitFor(() -> !deviceList.refreshLayout.isRefreshing());
        assertEquals(0, deviceList.adapter.getItemCount());

        // the user taps the drawer opener (the drawer slides in over frames), then the title bar's '+'
        AppRun.tap(main, R.id.fl_left);
        for (int frame = 0; frame < 100 && !main.binding.drawerLayout.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.binding.drawerLayout.computeScroll();
        }
        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        AppRun.tap(main, R.id.iv_right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        List<String> onScreen = new ArrayList<>();
        AppRun.texts(main.getWindow().getDecorView(), onScreen);
        AppRun.texts(popup.getContentView(), onScreen);
        System.out.println("Home screen texts: " + onScreen);
        assertTrue(onScreen.contains(main.getString(R.string.menu_add_device)));
    }
}
