/*
 * When run, starts an automatic refresh on MokeyScanActivity's refresh layout by calling
 * autoRefresh(true).
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MokeyScanActivity;

public class MokeyScanRunnable implements Runnable {
    public final MokeyScanActivity activity;

    public MokeyScanRunnable(MokeyScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.refreshLayout.autoRefresh(true);
    }
}
