/*
 * Exit confirm handler on the main screen: it saves the agreed preference as false and then
 * finishes the activity, so the screen closes.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcMainActivity;

import app.lifecycle.AppPrefs;
import dialog.BaseDialog;

public class SlcMainExitConfirm implements BaseDialog.ButtonCallback {
    public final SlcMainActivity activity;

    public SlcMainExitConfirm(SlcMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        AppPrefs.setAgreed(this.activity, false);
        this.activity.finish();
    }
}
