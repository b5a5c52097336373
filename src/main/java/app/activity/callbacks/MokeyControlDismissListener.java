/*
 * Dialog button handler that only dismisses the dialog; the screen passed to the constructor is
 * not kept.
 */
package app.activity.callbacks;

import android.app.Dialog;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.MokeyControlActivity;

public class MokeyControlDismissListener implements BaseDialog.ButtonCallback {

    public MokeyControlDismissListener(MokeyControlActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
