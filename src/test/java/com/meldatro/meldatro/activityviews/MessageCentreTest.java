package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.util.PasswordEncoder;
import cloud.CloudApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre: the home screen's unread count -> NotifyActivity -> MessageListActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    String userId;

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void setUp() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null; // the logged-in user a previous test left in the static copy
        userId = CloudApiServer.createUser("13800000001", PasswordEncoder.encode("secret1", "Hfl2pMEc"), "Ann");
    }

    /** Logs in from the home screen's drawer, as the user does, and returns the home screen. */
    static SlcMainActivity loggedInHome() {
        SlcMainActivity home = LoginTest.loggedInHome();
        AppRun.waitFor(() -> UserInfoTools.isLogin(home));
        assertTrue(UserInfoTools.isLogin(home));
        return home;
    }

    /** The drawer's "Message" row: the message centre. */
    static NotifyActivity messageCentre(SlcMainActivity home) {
        AppRun.tap(home, R.id.rl_message);
        return Robolectric.buildActivity(NotifyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** One of the message centre's rows: its message list. */
    static MessageListActivity messageList(NotifyActivity notify, int row) {
        AppRun.tap(notify, row);
        return Robolectric.buildActivity(MessageListActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
    }

    @Test
    public void unreadCountLeadsToTheMessageList() {
        CloudApiServer.addMessage(userId, CloudApiServer.MSG_SYSTEM, "Welcome to Meldatro");
        SlcMainActivity home = loggedInHome();
        home.presenter.refreshMessageCount(); // what home's onResume does when the login screen has closed
        AppRun.waitFor(() -> home.binding.cvMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.binding.cvMessage.getVisibility());

        NotifyActivity notify = messageCentre(home);
        assertEquals("1", notify.binding.dotThree.getText().toString());
        View reminders = ((app.ui.binding.ToolbarBindingImpl) ((app.ui.binding2.DeviceSettingsBinding) notify.binding).headerBinding).finishText;
        assertEquals(((View) reminders.getParent()).getWidth(), reminders.getRight()); // the right-hand button stands apart from the title

        MessageListActivity list = messageList(notify, R.id.rl_bind_device); // system messages
        AppRun.waitFor(() -> list.adapter.getDataCount() == 1);
        assertEquals("Welcome to Meldatro", list.messages.get(0).getContent());

        // a tap opens the message, a long press deletes it on the server after the user confirms
        android.view.View row = list.binding.getRoot().findViewById(R.id.rv_message);
        android.view.View item = ((android.support.v7.widget.RecyclerView) row).getChildAt(0);
        AppRun.tap(item.findViewById(android.R.id.text1));
        MessageActivity detail = LockMenu.next(list, MessageActivity.class);
        assertEquals("Welcome to Meldatro", ((android.widget.TextView) detail.findViewById(R.id.key_name)).getText().toString());
        item.performLongClick();
        AppRun.tap(list.dialogHelper.alertDialog.findViewById(app.strings.ViewIds.confirm_btn));
        AppRun.waitFor(() -> list.messages.isEmpty());
        assertTrue(CloudApiServer.get().messages.isEmpty());
    }

    @Test
    public void theListsEndLoadsTheNextPage() {
        for (int i = 1; i <= 25; i++) {
            CloudApiServer.addMessage(userId, CloudApiServer.MSG_SYSTEM, "Notice " + i);
        }
        MessageListActivity list = messageList(messageCentre(loggedInHome()), R.id.rl_bind_device);
        AppRun.waitFor(() -> list.adapter.getDataCount() == MessageListActivity.PAGE_SIZE);
        assertEquals(MessageListActivity.PAGE_SIZE, list.adapter.getDataCount());

        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.rv_message);
        rows.smoothScrollToPosition(list.adapter.getItemCount() - 1); // the user scrolls to the end of the first page
        AppRun.waitFor(() -> list.adapter.getDataCount() == 25);
        assertEquals("Notice 1", list.messages.get(24).getContent());
        assertTrue(list.adapter.loadFinished);
    }

    @Test
    public void anEmptyMessageListShowsNoRows() {
        SlcMainActivity home = loggedInHome();
        home.presenter.refreshMessageCount();
        AppRun.waitFor(() -> false);
        assertEquals(View.GONE, home.binding.cvMessage.getVisibility());
        MessageListActivity list = messageList(messageCentre(home), R.id.rl_device);
        AppRun.waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals(0, list.adapter.getItemCount());
    }
}
