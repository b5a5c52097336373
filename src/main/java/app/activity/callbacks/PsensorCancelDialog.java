/*
 * Cancel-button callback for the calibration dialog. It dismisses the dialog and changes nothing
 * on PsensorCalibrationActivity.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.PsensorCalibrationActivity;
import dialog.BaseDialog;

public class PsensorCancelDialog implements BaseDialog.ButtonCallback {
    public PsensorCancelDialog(PsensorCalibrationActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
    }
}
