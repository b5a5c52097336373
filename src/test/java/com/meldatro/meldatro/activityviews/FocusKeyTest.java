package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.net.R;

import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding2.DeviceSettingsBinding;
import app.util.PasswordEncoder;
import cloud.CloudApiServer;
import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Door-open reminders: OpenDoorNotifyActivity -> FocusKeyListActivity, following a key's door openings. */
@RunWith(RobolectricTestRunner.class)
public class FocusKeyTest {
    static final String MAC = "C4:4F:33:10:20:61";
    String userId;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        CloudApiServer.reset();
        com.meldatro.meldatro.utils.UserInfoTools.sUserInfoBean = null;
        userId = CloudApiServer.createUser("13800000001", PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Ann");
        MyKey key = new MyKey(MAC);
        key.setDeviceName("Front door");
        key.setKeyName("Bob");
        key.setKeyUid("0002");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(key);
        realm.commitTransaction();
    }

    /** Home -> drawer's messages -> the message centre's door-open reminders -> followed keys. */
    FocusKeyListActivity openList(SlcMainActivity home) {
        NotifyActivity centre = MessageCentreTest.messageCentre(home);
        AppRun.tap(((ToolbarBindingImpl) ((DeviceSettingsBinding) centre.binding).headerBinding).finishText); // the header's right text
        OpenDoorNotifyActivity notify = Robolectric.buildActivity(OpenDoorNotifyActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        AppRun.tap(notify, R.id.ll_focus_key);
        FocusKeyListActivity list = Robolectric.buildActivity(FocusKeyListActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
        AppRun.waitFor(() -> list.beans.size() == 1);
        return list;
    }

    @Test
    public void userFollowsAKeyAndTheServerRemembersIt() {
        SlcMainActivity home = MessageCentreTest.loggedInHome();
        FocusKeyListActivity list = openList(home);
        assertEquals("Front door Bob", list.beans.get(0).getKeyName());
        assertFalse(list.beans.get(0).isFocus());

        AppRun.tap(list.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_focus));
        AppRun.waitFor(() -> list.beans.get(0).isFocus());
        assertTrue(CloudApiServer.get().followers.get(MAC + "|0002").contains(userId));
        assertTrue(openList(home).beans.get(0).isFocus());
    }
}
