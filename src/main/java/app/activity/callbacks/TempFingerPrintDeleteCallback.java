/*
 * Result callback for deleting one temporary fingerprint from the device. An error shows a failure
 * toast and closes the dialog. Success closes the dialog and removes the entry from the adapter.
 */
package app.activity.callbacks;

import app.adapter.TempFingerPrintAdapter;
import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.TempFingerPrintActivity;

public class TempFingerPrintDeleteCallback implements AbstractBleTask.Callback {
    public final TempFingerPrintActivity activity;
    /**
     * Adapter position of the deleted row, which counts the header row when one is present.
     */
    public final int index;

    public TempFingerPrintDeleteCallback(TempFingerPrintActivity tempFingerPrintActivity, int index) {
        this.activity = tempFingerPrintActivity;
        this.index = index;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEvent(OperationException err) {
        activity.showToastRes(R.string.delete_fail);
        activity.dismissDialog();
    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        TempFingerPrintAdapter adapter = activity.adapter;
        int index = this.index;
        // with a header view the data position is shifted by one
        if (adapter.headerView == null) {
            adapter.data.remove(index);
        } else {
            // For example, with a header, position 3 removes data[2], while notifyItemRemoved
            // still gets adapter position 3.
            adapter.data.remove(index - 1);
        }
        adapter.notifyItemRemoved(index);
    }
}
