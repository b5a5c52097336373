package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MokeyScanActivity;

public class MokeyScanListener implements g.a.a.a.a.a_2 {
    public final MokeyScanActivity activity;

    public MokeyScanListener(MokeyScanActivity activity) {
        this.activity = activity;
    }
}
