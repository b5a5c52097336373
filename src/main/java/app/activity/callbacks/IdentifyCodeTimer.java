/*
 * Countdown for the get-code button on GetIdentifyCodeActivity. Each tick rewrites the button
 * label with the seconds left. When the countdown ends, the original label comes back and the
 * button is enabled again.
 */
package app.activity.callbacks;

import android.os.CountDownTimer;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.GetIdentifyCodeActivity;

public class IdentifyCodeTimer extends CountDownTimer {
    public final GetIdentifyCodeActivity activity;

    public IdentifyCodeTimer(GetIdentifyCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division drops the fraction, so 59,800 ms left shows as 59.
        activity.viewBinding.getCodeButton.setText(String.format(activity.getResources().getString(R.string.get_verify_code_retry), l / 1000));
    }

    @Override
    public void onFinish() {
        activity.viewBinding.getCodeButton.setText(activity.getString(R.string.get_verify_code));
        activity.viewBinding.getCodeButton.setEnabled(true);
    }
}
