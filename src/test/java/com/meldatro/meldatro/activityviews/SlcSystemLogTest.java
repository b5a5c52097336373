package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.inuker.bluetooth.library.sim.SimulatedLock;
import com.meldatro.meldatro.AppRun;

import app.adapter.SysLogAdapter;
import app.ui.binding2.LogItemBinding;
import cloud.CloudApiServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's system log, read from the lock over BLE and listed. */
@RunWith(RobolectricTestRunner.class)
public class SlcSystemLogTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void clean() {
        CloudApiServer.reset();
        SimulatedLock.reset();
    }

    /** Opens and closes by two keys, a user added and deleted, an event: each row shows its own record. */
    @Test
    public void systemLogShowsEachRecordInItsOwnRow() {
        SimulatedLock lock = LockMenu.ownedLock();
        // the lock's history, a minute apart (oldest first), and the texts each record's row shows
        List<String> expected = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            record(lock, expected, () -> lock.history.add(lock.lockRecord(1, SimulatedLock.OK, 0x12, 1, "owner")), "owner / Unlocked");
            record(lock, expected, () -> lock.history.add(lock.lockRecord(1, SimulatedLock.OK, 0x11, 1, "owner")), "owner / Locked");
            record(lock, expected, () -> lock.history.add(lock.adminRecord(1, "owner", 0, "Guest")), "owner / Added key Guest");
            record(lock, expected, () -> lock.history.add(lock.lockRecord(1, SimulatedLock.OK, 0x12, 2, "Guest")), "Guest / Unlocked");
            record(lock, expected, () -> lock.history.add(lock.lockRecord(1, SimulatedLock.OK, 0x11, 2, "Guest")), "Guest / Locked");
            record(lock, expected, () -> lock.addEvent(24), "Lock / Door left open");
            record(lock, expected, () -> lock.history.add(lock.adminRecord(2, "owner", 0, "Guest")), "owner / Deleted key Guest");
        }
        lock.clockOffset = 0;
        expected.add("Admin / Admin logged in"); // the menu's login

        SlcSettingMainActivity menu = LockMenu.openMenu(SimulatedLock.DEFAULT_ADMIN_PASSWORD);
        AppRun.tap(menu, com.meldatro.net.R.id.tv_logs);
        SlcSystemLogActivity log = LockMenu.next(menu, SlcSystemLogActivity.class);
        AppRun.waitFor(() -> log.adapter.dividersEnabled); // the list is complete
        assertEquals(expected.size(), log.adapter.getItemCount());

        Collections.reverse(expected); // the list shows the newest first
        RecyclerView list = log.binding.refreshList;
        List<String> top = rowsShown(list);
        assertTrue(top.toString(), top.size() > 1 && top.size() < expected.size());
        assertEquals(expected.subList(0, top.size()), top);
        list.scrollToPosition(expected.size() - 1);
        rowsShown(list); // rows bound on the way take their height a frame later: scroll to the end once more
        list.scrollToPosition(expected.size() - 1);
        List<String> end = rowsShown(list);
        assertEquals(expected.subList(expected.size() - end.size(), expected.size()), end);
    }

    /** Puts a record into the lock's history a minute after the one before, with the texts its row shows. */
    private static void record(SimulatedLock lock, List<String> expected, Runnable record, String texts) {
        lock.clockOffset = (expected.size() - 30) * 60_000L;
        record.run();
        expected.add(texts);
    }

    /** The user and action texts of the rows on screen, top to bottom, once the list is laid out. */
    static List<String> rowsShown(RecyclerView list) {
        AppRun.waitFor(() -> !list.isLayoutRequested());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getBottom() > 0 && row.getTop() < list.getHeight()) {
                LogItemBinding binding = (LogItemBinding) ((SysLogAdapter.SysLogViewHolder) list.getChildViewHolder(row)).binding;
                rows.add(binding.userText.getText() + " / " + binding.descriptionText.getText());
            }
        }
        return rows;
    }
}
