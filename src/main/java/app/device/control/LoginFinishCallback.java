/*
 * Handles a successful verification-code login: stores the returned login through UserInfoTools,
 * then closes the code-login activity.
 */
package app.device.control;

import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.utils.UserInfoTools;

import net.gardanex.ApiCallback;

public class LoginFinishCallback extends ApiCallback<LoginResponse> {

    public final LoginWithCodePresenter presenter;

    public LoginFinishCallback(LoginWithCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResponse login) {
        UserInfoTools.login(this.presenter.activity, login);

        // Finishing comes after UserInfoTools.login, so the activity is still live when that call
        // receives it.
        presenter.activity.finish();
    }
}
