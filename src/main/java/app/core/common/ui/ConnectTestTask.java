/*
 * Runnable wrapper that passes the held activity to its static connection test, so the test can be
 * scheduled as a task.
 */
package app.core.common.ui;

import com.meldatro.meldatro.aatestonly.CnnAndOpenTestActivity;

public class ConnectTestTask implements Runnable{

    public final CnnAndOpenTestActivity activity;

    public ConnectTestTask(CnnAndOpenTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CnnAndOpenTestActivity.runConnectTest(activity);
    }
}
