/*
 * Adapter listener bound to a TempFingerPrintActivity. It only keeps the activity reference and
 * overrides no listener methods here.
 */
package app.activity.callbacks;

import app.adapter.TempFingerPrintAdapter;
import com.meldatro.meldatro.activityviews.TempFingerPrintActivity;

public class TempFingerPrintCallback implements TempFingerPrintAdapter.TempFingerPrintListener {
    public final TempFingerPrintActivity activity;

    public TempFingerPrintCallback(TempFingerPrintActivity activity) {
        this.activity = activity;
    }
}
