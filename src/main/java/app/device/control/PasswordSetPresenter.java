package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SetPasswordActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;

import app.ble.command.LoginCommand;
import app.ble.command.PasswordTask;
import app.lifecycle.ToastUtils;
import app.lock.command.LockCommand;
import app.lock.command.PasswordType;
import app.ui.binding2.PasswordTipsBinding;
import app.util.ByteUtils;
import dialog.DialogManager;

/**
 * 设置 / 修改锁的管理员密码：输入两次六位密码，一致后写入锁
 */
public class PasswordSetPresenter extends PasswordInputBase {

    public SetPasswordActivity activity;
    /** true: change the existing admin password; false: set it the first time */
    public boolean admin;
    /** started from the install wizard ("setPassword"): hand the result back to it */
    public boolean wizard;
    public int pwdType;
    public String firstInput;
    public DialogManager dialogs;

    public PasswordSetPresenter(SetPasswordActivity activity, PasswordTipsBinding binding, boolean isChangePwdType,
                                boolean isChangeType, int pwdType) throws Exception {
        super(activity, binding);
        this.activity = activity;
        this.admin = isChangePwdType;
        this.wizard = isChangeType;
        this.pwdType = pwdType;
        this.dialogs = new DialogManager(activity);
    }

    @Override
    public void setupView() {
        placeholderText.set(context.getString(R.string.plz_input_six_password));
        helperText.set(context.getString(R.string.password_rule));
        prefixText.set(context.getString(R.string.confirm));
        suffixText.set(context.getString(R.string.back));
        counterVisibility.set(View.INVISIBLE);
        errorVisibility.set(View.VISIBLE);
        progressVisibility.set(View.GONE);
        hintVisibility.set(View.VISIBLE);
    }

    @Override
    public void onConfirm(View view) {
        if (!isInputValid()) {
            ToastUtils.showToast(context, context.getString(R.string.plz_input_six_password));
            return;
        }
        String input = getInputText();
        if (firstInput == null) {
            // first entry: ask for it again
            firstInput = input;
            clearInput();
            placeholderText.set(context.getString(R.string.confirm_password));
            return;
        }
        if (!firstInput.equals(input)) {
            ToastUtils.showToast(context, context.getString(R.string.password_not_same));
            vibrateError();
            resetInput();
            return;
        }
        if (connection == null || connection.getConnectStatus() != 2) {
            ToastUtils.showToast(context, context.getString(R.string.ble_disconnect));
            return;
        }
        if (pwdType >= 2 && pwdType <= 4) {
            // keypad password (2 change, 3 set) or monitor password (4), at index 0 as the keypad screen deletes it
            new PasswordTask(context, connection, (short) 0, pwdType == 4 ? PasswordType.MonitorPWD : PasswordType.CommonPWD,
                    pwdType == 2 ? LockCommand.Edit : LockCommand.Add, input, new PasswordSetCallback(this)).enqueue();
            return;
        }
        byte[] key = ByteUtils.encrypt("PLACEHOLDER_SALT" + input);
        new LoginCommand(context, connection, admin ? LockCommand.UpdatePwd : LockCommand.Set, key,
                new PasswordSetCallback(this)).enqueue();
    }

    @Override
    public void onBack(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /** Shakes the input to show a wrong entry. */
    public void vibrateError() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        binding.tipsRightText.startAnimation(shake);
    }

    /** Starts again from the first entry. */
    public void resetInput() {
        firstInput = null;
        clearInput();
        placeholderText.set(context.getString(R.string.plz_input_six_password));
    }

    public void startMainActivity() {
        Intent intent = new Intent(activity, SlcMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The lock took the new password. */
    public static void finishWithSuccess(PasswordSetPresenter presenter) {
        if (presenter.wizard || !presenter.admin || presenter.pwdType >= 2 && presenter.pwdType <= 4) {
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
            return;
        }
        presenter.dialogs.showSimpleAlert(presenter.context.getString(R.string.tips),
                presenter.context.getString(R.string.change_pwd_success), new ResetDialogListener(presenter));
    }
}
