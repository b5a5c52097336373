/*
 * Dialog button handler on the padlock control screen; pressing the button triggers no action
 * through this handler.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;

import dialog.BaseDialog;

public class PadlockNoOpDialog implements BaseDialog.ButtonCallback {
    public PadlockNoOpDialog(PadlockControlActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {

    }
}
