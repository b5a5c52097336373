/*
 * Drawer listener for the main screen. It overrides only onDrawerStateChanged and takes no action
 * there, leaving other events to SimpleDrawerListener.
 */
package app.activity.callbacks;

import android.support.v4.widget.DrawerLayout;

import com.meldatro.meldatro.activityviews.SlcMainActivity;

/**
 * 侧边菜单状态监听
 */

public class SlcMainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final SlcMainActivity activity;

    public SlcMainDrawerListener(SlcMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
