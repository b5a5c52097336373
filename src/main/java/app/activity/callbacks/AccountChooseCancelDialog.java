package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.RemoteDoorbellAccountChooseActivity;
import dialog.BaseDialog;

public class AccountChooseCancelDialog implements BaseDialog.ButtonCallback {
    public final RemoteDoorbellAccountChooseActivity.AccountChooser chooser;

    public AccountChooseCancelDialog(RemoteDoorbellAccountChooseActivity.AccountChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onAction(Dialog dialog) {
        chooser.activity.finish();
    }
}
