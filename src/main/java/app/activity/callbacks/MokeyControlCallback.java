/*
 * Listener for a ReadDataTask on MokeyControlActivity. The key list is cleared when the read
 * starts, so only entries gathered after that point are shown. On completion it hides the loading
 * indicator, refreshes the adapter, and shows either the key list or the no-key tip depending on
 * whether any keys remain.
 */
package app.activity.callbacks;

import android.view.View;

import app.ble.command.ReadDataTask;
import app.lock.error.OperationException;
import com.meldatro.meldatro.activityviews.MokeyControlActivity;

public class MokeyControlCallback implements ReadDataTask.ReadDataListener {
    public final MokeyControlActivity activity;

    public MokeyControlCallback(MokeyControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.keys.clear();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        activity.dismissLoading();
        activity.adapter.notifyDataSetChanged();
        if (activity.keys.size() > 0) {
            activity.binding.keyListLayout.setVisibility(View.VISIBLE);
            activity.binding.noKeyTips.setVisibility(View.GONE);
        } else {
            activity.binding.keyListLayout.setVisibility(View.GONE);
            activity.binding.noKeyTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEvent(OperationException err) {
    }
}
