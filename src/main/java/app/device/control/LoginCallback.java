/*
 * Handles a successful password login: stores the response through UserInfoTools and saves the
 * phone number typed into the presenter under the "mobileNum" preference key.
 */
package app.device.control;

import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.utils.UserInfoTools;

import net.gardanex.ApiCallback;
import app.util.Preferences;

public class LoginCallback extends ApiCallback<LoginResponse> {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResponse login) {
        UserInfoTools.login(this.presenter.activity, login);
        Preferences.put(this.presenter.activity, "mobileNum", presenter.username);
    }

}
