/*
 * Walks the user through Psensor calibration as pages of a ViewFlipper, with step holding the
 * index of the shown page. Next and previous move the flipper and then refresh the texts through
 * showStep. Step 2 is the exception: there Next sends a NotifyCommand to the connected device, and
 * the page only advances when onCalibrationResult reports success.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.activity.callbacks.PsensorCallback;
import app.activity.callbacks.PsensorCancelDialog;
import app.ui.binding2.FlipperBinding;
import app.device.ui.BleDeviceActivity;
import app.device.control.StepImageModel;
import app.ble.command.NotifyCommand;

public class PsensorCalibrationActivity extends BleDeviceActivity {

    /**
     * Must move in step with showNext and showPrevious, because showStep and the step 2 check read
     * it to know the page.
     */
    public int step = 0;
    public FlipperBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FlipperBinding) DataBindingUtil.setContentView(this, R.layout.activity_psensor_calibration);
        StepImageModel slideState = new StepImageModel(deviceInfo);
        binding.setSlideState(slideState);
    }

    @Override
    public void onConnected() {
        super.onConnected();

    }

    public void onNextClick(View view) {
        // On the last page (child count minus one), Next closes the screen.
        if (step >= binding.flipper.getChildCount() - 1) {
            finish();
            return;
        }

        // the third step needs the device to run the calibration first
        if (step == 2) {
            // If ensureConnected fails, nothing is sent and the user stays on step 2.
            if (ensureConnected()) {
                new NotifyCommand(this, connection, new PsensorCallback(this)).enqueue();
                showLoadingDialog(getString(R.string.calibrating_tips), false);
            }
            return;
        }

        binding.flipper.showNext();
        step++;
        showStep();
    }



    public void onPreviousClick(View view) {
        if (step <= 0) {
            onBackPressed();
            return;
        }

        binding.flipper.showPrevious();
        step--;
        showStep();
    }

    /**
     * Step 2 sets the image and button label again because returning from step 3 must undo the
     * finish state. Values above 3 leave the texts unchanged.
     */
    public final void showStep() {
        if (step == 0) {
            binding.tvSubtitle.setVisibility(View.VISIBLE);
            binding.tvSubtitle.setText(getString(R.string.psensor_calibration_subtitle));
            binding.tvTitle.setText(getString(R.string.psensor_calibration_tips1));
        } else if (step == 1) {
            binding.tvSubtitle.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.psensor_calibration_tips2));
        } else if (step == 2) {
            binding.tvSubtitle.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.psensor_calibration_tips3));
            binding.imageNext.setVisibility(View.VISIBLE);
            binding.actionButton.setText(R.string.next);
        } else if (step == 3) {
            binding.tvSubtitle.setVisibility(View.GONE);
            binding.imageNext.setVisibility(View.GONE);
            binding.actionButton.setText(R.string.finish);
            binding.tvTitle.setText(getString(R.string.psensor_calibration_tips4));
        }
    }

    /**
     * On success the page advances just as Next would. On failure step stays at 2 and an alert is
     * shown, so the user can retry.
     */
    public static void onCalibrationResult(PsensorCalibrationActivity activity, boolean success) {
        activity.dismissDialog();
        if (success) {
            activity.binding.flipper.showNext();
            activity.step++;
            activity.showStep();
        } else {
            String title = activity.getString(R.string.tips);
            String content = activity.getString(R.string.psensor_calibration_failed_tips);
            activity.dialogHelper.showSimpleAlert(title, content, new PsensorCancelDialog(activity));
        }
    }

}
