/*
 * Runnable that connects the Wi-Fi setup helper with the activity's client id and keeps the
 * returned sender in dataSender for later sends.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiSetupActivity;

public class WifiSetupInitTask implements Runnable {
    public final WifiSetupActivity activity;

    public WifiSetupInitTask(WifiSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dataSender = this.activity.wifiSetupHelper.connect(this.activity.clientId, this.activity);
    }
}
