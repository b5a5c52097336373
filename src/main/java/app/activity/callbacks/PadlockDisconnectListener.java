/*
 * When the error dialog is dismissed, this stops listening to the key's changes, deletes the key
 * stored for this padlock's MAC and closes the control screen.
 */
package app.activity.callbacks;

import app.util.ByteUtils;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;

import app.device.ui.ErrorHandler;

public class PadlockDisconnectListener implements ErrorHandler.Callback {
    public final PadlockControlActivity activity;

    public PadlockDisconnectListener(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        this.activity.myKey.removeAllChangeListeners();
        ByteUtils.deleteKey(this.activity.deviceInfo.getMac());
        this.activity.finish();
    }
}
