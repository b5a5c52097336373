/*
 * Handles the server's key check before a padlock command. The command is sent only when the key
 * is valid and, for a usage-limited key, still has uses left; otherwise a toast explains the
 * refusal. A failure with code 23001 opens the key-not-exist dialog after the base failure
 * handling.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.PadlockControlActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.module.response.CheckKeyResponseBean;

import net.gardanex.ApiCallback;
import app.lifecycle.ToastUtils;
import app.lock.command.LockCommand;

public class PadlockKeyCheckCallback extends ApiCallback {

    public final PadlockControlActivity activity;
    public final LockCommand keyHandler;

    public PadlockKeyCheckCallback(PadlockControlActivity activity, LockCommand keyHandler) {
        this.activity = activity;
        this.keyHandler = keyHandler;
    }

    @Override
    public void onSuccess(Object o) {
        CheckKeyResponseBean response = (CheckKeyResponseBean) o;
        boolean valid = response.isValid();
        MyKey key = activity.myKey;
        // The usage check comes first, so a usage key with a count of 0 or less is refused even
        // when the server reports it valid. A null key goes straight to the validity check.
        if (key != null && key.isUsageKey() && activity.myKey.getCount() <= 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.key_usage_out));
        } else if (valid) {
            activity.sendLockOperation(keyHandler);
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.share_key_not_valid));
        }
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
        if (code == 23001) {
            PadlockControlActivity.showKeyNotExistDialog(activity);
        }
    }
}
