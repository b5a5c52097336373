/*
 * Confirm handler on the main screen that saves the agreed preference as true. Unlike the exit
 * handler, it leaves the screen open.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcMainActivity;

import app.lifecycle.AppPrefs;
import dialog.BaseDialog;

public class SlcMainLockConfirm implements BaseDialog.ButtonCallback {
    public final SlcMainActivity activity;

    public SlcMainLockConfirm(SlcMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        AppPrefs.setAgreed(this.activity, true);
    }
}
