package app.device.control;

import android.os.CountDownTimer;

import com.meldatro.net.R;

/**
 * 验证码重新获取倒计时
 */
public class CodeCountDownTimer extends CountDownTimer {
    public final LoginWithCodePresenter presenter;

    public CodeCountDownTimer(LoginWithCodePresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        presenter.binding.hintText.setText(String.format(
                presenter.activity.getString(R.string.get_verify_code_retry), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        presenter.binding.hintText.setText(R.string.get_verify_code);
        presenter.binding.hintText.setEnabled(true);
    }
}
