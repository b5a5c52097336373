/*
 * Confirm handler for removing a padlock key. It detaches the key's change listeners, deletes the
 * key stored for the device MAC, dismisses the dialog and then closes the control screen.
 */
package app.activity.callbacks;

import app.util.ByteUtils;
import android.app.Dialog;

import com.meldatro.meldatro.activityviews.PadlockControlActivity;

import dialog.BaseDialog;

public class PadlockRemoveConfirm implements BaseDialog.ButtonCallback {
    public final PadlockControlActivity activity;

    public PadlockRemoveConfirm(PadlockControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        this.activity.myKey.removeAllChangeListeners();
        ByteUtils.deleteKey(this.activity.deviceInfo.getMac());
        dialog.dismiss();
        this.activity.finish();
    }
}
