/*
 * Pull-to-refresh handler for MokeyScanActivity. A pull is allowed only when PtrDefaultHandler
 * reports that the content can be pulled down. Starting a refresh starts a scan and then ends the
 * refresh at once.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.MokeyScanActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MokeyScanListener implements PtrHandler {
    public final MokeyScanActivity activity;

    public MokeyScanListener(MokeyScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.startScan();
        // Runs right after startScan returns, so the refresh indicator does not wait for scan
        // results.
        frame.refreshComplete();
    }
}
