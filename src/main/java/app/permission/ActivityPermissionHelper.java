/*
 * Holds an Activity so the inherited rationale check can reach its package manager.
 */
package app.permission;

import android.app.Activity;

public class ActivityPermissionHelper extends PermissionBase {

    public Activity activity;

    public ActivityPermissionHelper(Activity activity) {
        this.activity = activity;
    }

}
