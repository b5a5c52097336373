/*
 * Holds a reference to the key management screen and defines no behaviour of its own.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

public class SlcKeyManageListener {

    public final SlcKeyManageActivity activity;

    public SlcKeyManageListener(SlcKeyManageActivity activity){
        this.activity = activity;
    }
}
