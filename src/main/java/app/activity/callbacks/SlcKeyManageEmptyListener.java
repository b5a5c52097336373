/*
 * Dialog button handler on the key management screen; pressing the button has no effect through
 * this handler.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

import dialog.BaseDialog;

public class SlcKeyManageEmptyListener implements BaseDialog.ButtonCallback {

    public SlcKeyManageEmptyListener(SlcKeyManageActivity activity) {
    }

    @Override
    public void onAction(Dialog dialog) {
    }
}
