/*
 * Receives a short value from a device-info read on the padlock screen and stores it in the
 * screen's fingerInfoCode. Errors are logged and passed to the screen's error handler, and
 * completion closes the screen's dialog.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;

import app.ble.command.DeviceInfoCommand;
import app.lock.error.OperationException;

import app.util.Logger;

public class PadlockStateListener implements DeviceInfoCommand.ShortValueListener {

    public final PadlockControlActivity activity;

    public PadlockStateListener(PadlockControlActivity activity){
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
    public void onShortValue(short value) {
        activity.fingerInfoCode = value;
    }

    @Override
    public void onEvent(OperationException t) {
        Logger.log(t.toString());
        activity.handleError(t);
    }

    @Override
    public void onSuccess() {

    }
}
