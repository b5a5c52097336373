package app.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.ui.binding2.DeviceItemBinding;
import app.util.PasswordEncoder;
import lib.recycler.adapter.item.BindingViewHolder;
import cloud.CloudApiServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meldatro.meldatro.activityviews.LockControlTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's list of locks and devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        LockControlTest.resetStandIns();
    }

    /** Logs the user in through the app's own login call and the app's own UserInfoTools.login. */
    public static String login(SlcMainActivity main, String phone) {
        String userId = CloudApiServer.createUser(phone, PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Tester");
        Map<String, Object> params = new HashMap<>();
        params.put("userLgnCode", phone);
        params.put("userLgnPwd", PasswordEncoder.encode("secret1", "Hfl2pMEc"));
        UserInfoTools.login(main, RetrofitHelper.getApiService().login(params).blockingFirst());
        return userId;
    }

    public static DeviceListFragment listOf(SlcMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceListFragment) {
                return (DeviceListFragment) fragment;
            }
        }
        throw new AssertionError("no device list");
    }

    public static DeviceItemBinding item(DeviceListFragment list, int position) {
        return (DeviceItemBinding) ((BindingViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void listShowsTheLocksOfTheAccountAndATapOpensTheLock() {
        SlcMainActivity main = AppRun.startHome();
        String userId = login(main, "13800000001");
        CloudApiServer.bindDevice(userId, "C0:11:22:33:44:55", "Front door", 0x87, 7, "0001", "Mine", true);

        DeviceListFragment list = listOf(main);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1 && !list.refreshLayout.isRefreshing());
        assertEquals(1, list.adapter.getItemCount());
        List<String> texts = new ArrayList<>();
        AppRun.texts(list.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Front door"));

        AppRun.tap(item(list, 0).container);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlcDeviceControlActivity.class.getName(), next.getComponent().getClassName());
    }
}
