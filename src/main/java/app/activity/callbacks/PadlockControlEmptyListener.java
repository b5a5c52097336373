/*
 * Dialog button callback that does nothing when pressed; the activity passed to the constructor is
 * not stored.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;

public class PadlockControlEmptyListener implements BaseDialog.ButtonCallback {
    public PadlockControlEmptyListener(PadlockControlActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {

    }
}
