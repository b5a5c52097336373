/*
 * On confirm, starts an AuthSession over the activity's connection with the stored key id and a
 * finger id derived from fingerInfoCode. When that session succeeds, PadlockControlListener moves
 * on to adding a fingerprint.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.ble.command.AuthSession;
import dialog.BaseDialog;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;

public class PadlockControlDialogListener2 implements BaseDialog.ButtonCallback {
    public final PadlockControlActivity activity;

    public PadlockControlDialogListener2(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        // Clears the lowest bit: a code of 5 gives 4, while a code of 4 stays 4.
        short fingerId = (short) (activity.fingerInfoCode & ~(1<<0));
        new AuthSession(activity, activity.connection, (short) activity.myKey.getKey_id(), fingerId,
                new PadlockControlListener(activity)).enqueue();
    }
}
