package app.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.activityviews.CategoryChooseActivity;
import com.meldatro.meldatro.activityviews.GroupEditActivity;
import com.meldatro.meldatro.activityviews.LockControlTest;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.adapter.GroupDeviceAdapter;
import app.devicesettings.DeviceListFragment;
import app.devicesettings.DeviceListTest;
import app.device.control.DeviceSwipeActionsTest;
import app.group.model.DeviceGroup;
import app.ui.binding2.GroupItemBinding;
import app.util.ByteUtils;
import com.meldatro.meldatro.db.model.Group;
import lib.recycler.adapter.item.BindingViewHolder;
import app.ui.binding.ToolbarBindingImpl;
import cloud.CloudApiServer;
import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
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

    @Before
    public void reset() {
        LockControlTest.resetStandIns();
    }

    @Test
    public void aGroupMadeFromThePopupNeedsANameShowsInTheListAndIsRenamed() {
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

        AppRun.tap(main, R.id.iv_right);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        AppRun.tap(popup.getContentView().findViewById(R.id.add_group));
        CategoryChooseActivity category = Robolectric.buildActivity(CategoryChooseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.tap(category, R.id.tv_lock);
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(GroupEditActivity.class.getName(), intent.getComponent().getClassName());
        GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, intent).setup().get();
        AppRun.waitFor(() -> false);
        View save = ((ToolbarBindingImpl) edit.binding.toolbar).finishText;

        AppRun.tap(save);
        assertEquals(edit.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(CloudApiServer.get().groups.isEmpty());

        ((EditText) edit.findViewById(R.id.group_name_editor)).setText("Home");
        AppRun.tap(((GroupDeviceAdapter.GroupDeviceViewHolder) edit.binding.recyclerView.findViewHolderForAdapterPosition(0))
                .binding.itemLayout);
        AppRun.tap(save);
        AppRun.waitFor(edit::isFinishing);
        assertEquals(1, CloudApiServer.get().groups.size());

        DeviceListFragment list = DeviceListTest.listOf(main);
        list.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> !list.refreshLayout.isRefreshing());
        assertTrue(list.adapter.items.get(0) instanceof DeviceGroup);
        List<String> texts = new ArrayList<>();
        AppRun.texts(list.binding.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Home"));

        // renamed through its swipe menu's Edit: the cloud keeps the group under the id the app gave it
        DeviceSwipeActionsTest.swipeLeft(groupRow(list).swipeMenu);
        AppRun.tap(groupRow(list).rightMenu);
        GroupEditActivity rename = Robolectric.buildActivity(GroupEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) rename.findViewById(R.id.group_name_editor)).setText("Home 2");
        AppRun.tap(((ToolbarBindingImpl) rename.binding.toolbar).finishText);
        AppRun.waitFor(rename::isFinishing);
        assertEquals("Home 2", CloudApiServer.get().groups.values().iterator().next().groupName);
    }

    @Test
    public void aGroupRowShowsItsLocksAndItsSwipeMenuEditsOrDeletesIt() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MyKey key = new MyKey();
        key.setMac("C0:AA:BB:CC:DD:03");
        key.setDeviceName("Garage");
        realm.insertOrUpdate(key);
        Group group = new Group();
        group.setId("g1");
        group.setName("Outside");
        group.setType(1);
        group.setDevIds("C0:AA:BB:CC:DD:03");
        realm.insertOrUpdate(group);
        realm.commitTransaction();
        SlcMainActivity main = AppRun.startHome();
        DeviceListFragment list = DeviceListTest.listOf(main);
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1);
        AppRun.tap(groupRow(list).rootLayout); // shows the group's locks below it
        AppRun.waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("Garage", DeviceListTest.item(list, 1).nameText.getText().toString());
        AppRun.tap(groupRow(list).rootLayout); // and hides them
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1);

        DeviceSwipeActionsTest.swipeLeft(groupRow(list).swipeMenu);
        AppRun.tap(groupRow(list).rightMenu); // Edit
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("g1", edit.getStringExtra("extras_group_id"));

        DeviceSwipeActionsTest.swipeLeft(groupRow(list).swipeMenu);
        AppRun.tap(groupRow(list).leftMenu); // Delete
        AppRun.waitFor(() -> list.adapter.getItemCount() == 1 && !(list.adapter.items.get(0) instanceof DeviceGroup));
        assertNull(ByteUtils.findFirst(Group.class, "_id", "g1"));
    }

    /** The group's row as the list shows it now. */
    static GroupItemBinding groupRow(DeviceListFragment list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list's change animation
        return (GroupItemBinding) ((BindingViewHolder) list.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding;
    }
}
