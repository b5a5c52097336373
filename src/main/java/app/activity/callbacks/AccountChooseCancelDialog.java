/*
 * Dialog button callback bound to a RemoteDoorbellAccountChooseActivity. Pressing the button
 * closes the whole activity, not just the dialog, and makes no other change.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.RemoteDoorbellAccountChooseActivity;
import dialog.BaseDialog;

public class AccountChooseCancelDialog implements BaseDialog.ButtonCallback {
    public final RemoteDoorbellAccountChooseActivity activity;

    public AccountChooseCancelDialog(RemoteDoorbellAccountChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        activity.finish();
    }
}
