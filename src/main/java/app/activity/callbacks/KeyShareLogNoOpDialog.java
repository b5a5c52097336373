/*
 * Dialog button handler for the key share log screen; pressing the button has no effect through
 * this handler.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;

import dialog.BaseDialog;

public class KeyShareLogNoOpDialog implements BaseDialog.ButtonCallback {

    public KeyShareLogNoOpDialog(KeyShareLogActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
    }
}
