package com.lock.app.activity;

import com.meldatro.meldatro.activityviews.SlcSystemLogActivity;

import app.lock.activity.callbacks.LogQueryCallback;
import app.lock.error.OperationException;
import net.valroza.packet.LockRecord;

/**
 * Fills the system log list while the lock's history is read.
 */
public class LogReaderCallback implements LogQueryCallback {
    public final SlcSystemLogActivity activity;

    public LogReaderCallback(SlcSystemLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecord(LockRecord record) {
        activity.adapter.logItems.add(record);
    }

    @Override
    public void onProgress(float progress) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.progress = (int) progress;
            activity.loadingDialog.updateView();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException exception) {
        activity.handleError(exception);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        SlcSystemLogActivity.resetLogList(activity);
    }
}
