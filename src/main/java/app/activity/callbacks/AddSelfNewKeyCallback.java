/*
 * Receives the result of a key-count query for the add-own-key screen. A count below 60 moves on
 * to adding the key. A count of 60 or more, or a failed query, resets the activity's keyFlags to
 * 0, closes its progress dialog and tells the user why.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AddSelfNewKeyActivity;
import app.lifecycle.ToastUtils;
import app.ble.command.CommandResultTask;
import app.lock.error.OperationException;

/**
 *查询钥匙数量的回调
 */

public class AddSelfNewKeyCallback implements CommandResultTask.ValueListener {
    public final AddSelfNewKeyActivity activity;

    public AddSelfNewKeyCallback(AddSelfNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {
        activity.handleError(ex);
        activity.keyFlags = 0;
        activity.dismissDialog();
        ToastUtils.showToast(activity, activity.getString(R.string.save_data_failed));
    }

    @Override
    public void onSuccess() {

    }
    @Override
    public void onValue(int keyLimit) {
        // Example: keyLimit 59 starts the add flow, while 60 shows the full-count alert, whose
        // button then finishes the activity.
        if (keyLimit < 60) {
            AddSelfNewKeyActivity.startSelfKeyAdd(activity);
        } else {
            activity.keyFlags = 0;
            activity.dismissDialog();
            activity.dialogHelper.showSimpleAlert(
                    activity.getString(R.string.warning),
                    activity.getString(R.string.key_already_max_count),
                    new AddSelfNewKeyDialogListener(activity));
        }
    }

    @Override
    public void onComplete() {

    }
}
