/*
 * Reacts to the BLE login command that PasswordInputPresenter starts. A ContinuousErrorException
 * replaces any running countdown with one that shows the remaining lockout seconds in red in the
 * placeholder. On success an admin login opens the matching device control screen. Every success
 * then reports OK, clears the stored password errors, including the forbid count, and closes the
 * screen.
 */
package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.ble.command.LoginCommand;
import app.lock.error.ContinuousErrorException;
import app.lock.error.OperationException;
import app.util.ByteUtils;

public class PasswordCallback implements LoginCommand.LoginCallback {


    public final PasswordInputPresenter presenter;

    public PasswordCallback(PasswordInputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(final OperationException t)  {
        // Cancelling first means only one countdown writes to placeholderText and textColor.
        if (presenter.lockTimer != null) presenter.lockTimer.cancel();

        if (t instanceof ContinuousErrorException) {
            // elapsed is used as seconds; for example 30 gives a 30000 ms timer.
            long seconds = ((ContinuousErrorException) t).elapsed;
            presenter.lockTimer = new CountDownTimer(seconds * 1000L, 13) {
                public void onTick(long millisUntilFinished) {
                    presenter.textColor.set(presenter.context.getResources().getColor(R.color.red));
                    // Integer division plus one rounds up: 29500 ms shows 30, and 400 ms still
                    // shows 1 rather than 0.
                    presenter.placeholderText.set(
                            String.format(presenter.activity.getResources().getString(R.string.password_error_over), (millisUntilFinished / 1000) + 1));
                }

                public void onFinish() {
                    // When the countdown ends, the normal admin-password prompt and the black_40
                    // colour come back.
                    presenter.placeholderText.set(presenter.context.getString(R.string.plz_input_admin_password));
                    presenter.textColor.set( presenter.context
                            .getResources().getColor(R.color.black_40));
                }
            };
            presenter.lockTimer.start();
        }
    }

    @Override
    public void onSuccess() {
        // A non-admin login only sets the result and closes the screen.
        if(presenter.isAdmin){
            DeviceInfo device = presenter.device;
            Intent intent;
            // device type 10 is a padlock
            if (device.getDeviceType() == 10) {
                intent = ByteUtils.createDeviceIntent(presenter.activity, PadlockControlActivity.class, device);
            } else {
                intent = ByteUtils.createDeviceIntent(presenter.activity, SlcDeviceControlActivity.class, device);
            }
            // Marks the launched control screen as opened in admin mode.
            intent.putExtra("IS_ADMIN", "i_am_admin");
            presenter.activity.startActivity(intent);
        }
        presenter.activity.setResult(Activity.RESULT_OK);
        // Passing true also zeroes forbidTimes, the lockout count that forbidMillis turns into a
        // period.
        presenter.clearErrors(true);
        presenter.activity.finish();
    }

    @Override
    public void onComplete() {
    }


}
