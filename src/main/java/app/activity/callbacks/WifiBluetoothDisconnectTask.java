/*
 * Runnable that marks the lock view as not connected over Bluetooth; it changes a view, so it must
 * run on the main thread.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiDeviceControlActivity;

public class WifiBluetoothDisconnectTask implements Runnable {
    public final WifiDeviceControlActivity activity;

    public WifiBluetoothDisconnectTask(WifiDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.binding.lockView.setBluetoothConnect(false);
    }
}
