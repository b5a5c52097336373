package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;

import app.device.ui.ErrorHandler;

public class PadlockDisconnectListener implements ErrorHandler.Callback {
    public final PadlockControlActivity activity;

    public PadlockDisconnectListener(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        this.activity.key.removeAllChangeListeners();
        d.f.b.d0.a_2.d(this.activity.deviceInfo.getMac());
        this.activity.finish();
    }
}
