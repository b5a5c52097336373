/*
 * Listener for a SettingsTask that loads temporary fingerprints into TempFingerPrintActivity. On
 * success, the adapter receives activity.fingerprints. On both success and error, the refresh
 * layout is finished so its indicator stops, and each outcome is logged.
 */
package app.activity.callbacks;

import app.ble.command.SettingsTask;
import app.lock.error.OperationException;
import app.util.Logger;
import com.meldatro.meldatro.activityviews.TempFingerPrintActivity;

public class TempFingerPrintLoadCallback implements SettingsTask.SettingsListener {
    public final TempFingerPrintActivity activity;

    public TempFingerPrintLoadCallback(TempFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // The adapter binds whatever the activity's fingerprints list holds at the moment the task
        // succeeds.
        activity.adapter.setData(activity.fingerprints);
        activity.refreshLayout.finishRefresh();
        Logger.log("onSuccess");
    }

    public void onProgress(int count) {

    }

    @Override
    public void onComplete() {
        Logger.log("onComplete");
    }

    @Override
    public void onEvent(OperationException err) {
        activity.refreshLayout.finishRefresh();
        Logger.log("onFailed");
    }
}
