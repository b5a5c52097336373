/*
 * Dialog button callback that closes the owning AddMolockFingerKeyActivity and then dismisses the
 * clicked dialog; finish is requested first and the dismiss follows in the same call.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;
import com.meldatro.meldatro.activityviews.AddMolockFingerKeyActivity;

public class AddMolockFingerExitListener implements BaseDialog.ButtonCallback {
    public final AddMolockFingerKeyActivity activity;

    public AddMolockFingerExitListener(AddMolockFingerKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.finish();
        dialog.dismiss();
    }
}
