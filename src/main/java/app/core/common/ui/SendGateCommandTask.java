/*
 * Runnable that writes a timestamped close-gate line to the activity log and, only when connected,
 * sets the session's lock mode to Lock and enqueues it.
 */
package app.core.common.ui;

import com.meldatro.meldatro.aatestonly.CnnAndOpenTestActivity;

import app.lock.command.LockCommand;
import app.util.ByteUtils;

public class SendGateCommandTask implements Runnable{

    public final CnnAndOpenTestActivity activity;

    public SendGateCommandTask(CnnAndOpenTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The log line is written even when no connection exists.
        activity.logText.append("\n发送关门指令 " + ByteUtils.timestamp());

        if (activity.isConnected()){
            activity.lockSession.lockMode = LockCommand.Lock;
            activity.lockSession.enqueue();
        }
    }
}
