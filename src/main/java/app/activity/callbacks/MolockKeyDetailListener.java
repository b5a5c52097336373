/*
 * Action listener for the key detail adapter; it holds the key detail activity and adds no methods
 * of its own.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;

import app.adapter.MolockAdapter;

public class MolockKeyDetailListener implements MolockAdapter.ActionListener {
    public final MolockKeyDetailActivity activity;

    public MolockKeyDetailListener(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }
}
