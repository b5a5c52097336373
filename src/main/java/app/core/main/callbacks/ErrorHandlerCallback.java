package app.core.main.callbacks;

import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;

import app.device.ui.ErrorHandler;

/**
 * After the timeout / "not installed" error dialog of the control screen is closed, leave the screen.
 */
public class ErrorHandlerCallback implements ErrorHandler.Callback {
    public final SlcDeviceControlActivity activity;

    public ErrorHandlerCallback(SlcDeviceControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
