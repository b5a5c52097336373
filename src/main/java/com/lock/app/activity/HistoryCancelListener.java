package com.lock.app.activity;

import android.content.DialogInterface;

import com.meldatro.meldatro.activityviews.SlcSystemLogActivity;

/**
 * Cancelling the "reading history" dialog leaves the system log screen.
 */
public class HistoryCancelListener implements DialogInterface.OnCancelListener {
    public final SlcSystemLogActivity activity;

    public HistoryCancelListener(SlcSystemLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
