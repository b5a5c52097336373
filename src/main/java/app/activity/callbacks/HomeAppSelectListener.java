/*
 * Item-click handler for the home-application chooser. Only position 5 does anything: it opens the
 * IRC naming screen with the chooser's extras and then closes the chooser.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SelectHomeApplicationsActivity;
import com.meldatro.meldatro.activityviews.SetIrcNameActivity;

import app.core.base.adapter.SimpleListAdapter;
import app.device.ui.BaseActivity;

public class HomeAppSelectListener implements SimpleListAdapter.OnItemClickListener {

    public final SelectHomeApplicationsActivity activity;

    public HomeAppSelectListener(SelectHomeApplicationsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Positions 0 to 4, and any position not listed, return without any action.
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                BaseActivity.launchWithBundle(activity, activity.extras, SetIrcNameActivity.class);
                // Finishing after the launch means going back from the naming screen does not
                // return to the chooser.
                activity.finish();
                break;
        }
    }
}
