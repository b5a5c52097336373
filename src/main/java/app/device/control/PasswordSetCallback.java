/*
 * Passes the outcome of a password-setting BLE task to PasswordSetPresenter. On failure it shows a
 * message that depends on whether an admin password was being changed, and hands admin errors to
 * the activity. It then vibrates and clears the input. On success the presenter's static
 * finishWithSuccess ends the flow.
 */
package app.device.control;

import com.meldatro.net.R;

import app.ble.command.AbstractBleTask;
import app.lifecycle.ToastUtils;
import app.lock.error.OperationException;

public class PasswordSetCallback implements AbstractBleTask.Callback {


    public final PasswordSetPresenter presenter;

    public PasswordSetCallback(PasswordSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

        if (presenter.admin) {
        } else {
        }
    }

    @Override
    public void onEvent(OperationException t)  {
        if (presenter.admin) {
            ToastUtils.showToast(presenter.context, presenter.context.getString(R.string.change_password_failed));
            presenter.activity.handleError(t);
        } else {
            ToastUtils.showToast(presenter.context, presenter.context.getString(R.string.psw_set_failed));
        }
        presenter.vibrateError();
        presenter.resetInput();
    }

    @Override
    public void onSuccess() {

        PasswordSetPresenter.finishWithSuccess(presenter);
    }

    @Override
    public void onComplete() {
    }

}
