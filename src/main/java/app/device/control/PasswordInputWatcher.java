/*
 * Text watcher that shows the password length in the dot indicator and reports typing back to its
 * PasswordInputBase owner.
 */
package app.device.control;

import android.text.Editable;
import android.text.TextWatcher;

public class PasswordInputWatcher implements TextWatcher {
    public final PasswordInputBase owner;

    public PasswordInputWatcher(PasswordInputBase presenter) {
        this.owner = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.binding.tipsDotView.setFilledCount(s.length());

        if (s.length() != 0) {
            owner.onTextEntered();
        }

        // At six or more characters, a PasswordInputPresenter owner confirms by itself, passing a
        // null view. For any other owner, or a shorter entry, the field is simply kept enabled
        // only while it holds fewer than six characters.
        if (owner instanceof PasswordInputPresenter && s.length() >= 6) {
            owner.onConfirm(null);
        } else {
            owner.binding.tipsLeftText.setEnabled((s.length() >= 6) ? false : true);
        }
    }
}
