/*
 * Callback for a text-returning BLE session during Wi-Fi device binding. A name given to
 * onNameEntered is shortened and passed, with the device name stored at construction, to
 * queryClientIdAndBind. Errors go to the activity's handleError; start, success and complete do
 * nothing.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;
import app.ble.command.SimpleSession;
import app.lock.error.OperationException;

public class WifiBindListener implements SimpleSession.TextCallback {
    public final String deviceName;
    public final WifiDeviceBindActivity activity;

    public WifiBindListener(WifiDeviceBindActivity activity, String name) {
        this.activity = activity;
        deviceName = name;
    }

    @Override
    public void onStart() {

    }

    public void onNameEntered(String name) {
        // Keeps only the last 10 characters: a 12-character "ABCDEFGHIJKL" becomes "CDEFGHIJKL".
        if (name.length() > 10) {
            name = name.substring(name.length() - 10);
        }
        activity.queryClientIdAndBind(name, deviceName);
    }

    @Override
    public void onEvent(OperationException t) {
        activity.handleError(t);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }
}
