/*
 * Receives the outcome of a handshake session on the BLE admin screen. The integer result is
 * stored as the screen's permission flags and its toggles are redrawn, and completion closes the
 * screen's dialog. Start, error and success events are ignored.
 */
package app.activity.callbacks;

import app.ble.command.HandshakeSession;
import app.lock.error.OperationException;

import com.meldatro.meldatro.activityviews.BLEAdminActivity;

public class BleAdminListener implements HandshakeSession.ResultCallback {
    public final BLEAdminActivity activity;

    public BleAdminListener(BLEAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.dismissDialog();
    }

    @Override
    public void onResult(int result) {
        activity.permissionFlags = result;
        BLEAdminActivity.refreshToggles(activity);
    }

    @Override
    public void onEvent(OperationException t) {

    }

    @Override
    public void onSuccess() {

    }

}
