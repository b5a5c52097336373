/*
 * Dialog button handler for the IRC button debug screen that closes the whole screen when pressed,
 * not just the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.IrcButtonDebugActivity;

public class IrcButtonDebugDialogListener implements BaseDialog.ButtonCallback {
    public final IrcButtonDebugActivity activity;

    public IrcButtonDebugDialogListener(IrcButtonDebugActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.finish();
    }
}
