/*
 * After the server accepts a verification-code request, it shows a success toast, disables the
 * hint text and clears the first input. It then starts a 60-second CodeCountDownTimer that ticks
 * every 13 ms.
 */
package app.device.control;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class VerifyCodeCallback extends ApiCallback<CommonResponse> {

    public final LoginWithCodePresenter presenter;

    public VerifyCodeCallback(LoginWithCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommonResponse response) {

        presenter.showToast(R.string.getVerify_code_success);
        presenter.binding.hintText.setEnabled(false);
        presenter.binding.firstInput.setText("");

        new CodeCountDownTimer(presenter, 60000L, 13L).start();

    }
}
