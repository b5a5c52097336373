/*
 * Receives the outcome of a command task for AddOtherNewKeyActivity. A reported value decides
 * whether the add-key flow starts or a maximum-key warning shows. An error is passed to the
 * activity's handleError, clears the pending phone key data, closes the dialog and shows a
 * save-failed toast; start, success and complete do nothing.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;
import app.lifecycle.ToastUtils;
import app.ble.command.CommandResultTask;
import app.lock.error.OperationException;

public class AddOtherNewKeyListener implements CommandResultTask.ValueListener {
    public final AddOtherNewKeyActivity activity;

    public AddOtherNewKeyListener(AddOtherNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onValue(int value) {
        // Any value below 60, such as 59, starts the add flow; 60 or more, such as 60, shows the
        // warning instead.
        if (value < 60) {
            AddOtherNewKeyActivity.startAddKeyFlow(activity);
        } else {
            AddOtherNewKeyActivity.showMaxKeyWarning(activity);
        }
    }

    @Override
    public void onEvent(OperationException t) {
        activity.handleError(t);
        // Cleared after handleError so the failed attempt leaves no phone key data on the
        // activity.
        activity.phoneKeyData = null;
        activity.dismissDialog();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }
}
