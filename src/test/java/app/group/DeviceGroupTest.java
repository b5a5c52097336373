package app.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.CategoryChooseActivity;
import com.meldatro.meldatro.activityviews.GroupEditActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.adapter.GroupDeviceAdapter;
import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.group.model.DeviceGroup;
import cloud.CloudApiServer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Device groups: made from the home screen's '+' popup, shown in the device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Test
    public void aGroupMadeFromThePopupShowsInTheListAndNeedsAName() {
        SlcMainActivity main = AppRun.startHome();
        String userId = DeviceListTest.login(main, "13800000003");
        // a lock the phone holds a key of (as the set-up wizard leaves it)
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MyKey key = new MyKey();
        key.setMac("C0:AA:BB:CC:DD:02");
        key.setDeviceName("Back door");
        key.setKeyName("Mine");
        key.setBind(true);
        realm.insertOrUpdate(key);
        realm.commitTransaction();

        main.onGetShareClick(main.binding.ivLeft);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.add_group).performClick();
        CategoryChooseActivity category = Robolectric.buildActivity(CategoryChooseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        category.onLockClick(null);
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(GroupEditActivity.class.getName(), intent.getComponent().getClassName());
        GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, intent).setup().get();
        AppRun.waitFor(() -> false);

        edit.saveGroup();
        assertEquals(edit.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(CloudApiServer.get().groups.isEmpty());

        edit.binding.searchText.setText("Home");
        ((GroupDeviceAdapter.GroupDeviceViewHolder) edit.binding.recyclerView.findViewHolderForAdapterPosition(0))
                .binding.itemLayout.performClick();
        edit.binding.model.confirmListener.onSelected();
        AppRun.waitFor(edit::isFinishing);
        assertEquals(1, CloudApiServer.get().groups.size());

        DeviceListFragment list = DeviceListTest.listOf(main);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> !list.refreshLayout.isRefreshing());
        assertTrue(list.adapter.items.get(0) instanceof DeviceGroup);
        List<String> texts = new ArrayList<>();
        AppRun.texts(list.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Home"));
    }
}
