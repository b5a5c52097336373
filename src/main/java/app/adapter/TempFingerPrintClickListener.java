/*
 * Handles a tap on a rule's delete button: when the adapter has a listener2, it is cast to
 * TempFingerPrintCallback, and that callback's activity is passed to
 * TempFingerPrintActivity.deleteFingerprint with the bound position and the rule's id.
 */
package app.adapter;

import android.view.View;

import com.meldatro.meldatro.activityviews.TempFingerPrintActivity;

import app.activity.callbacks.TempFingerPrintCallback;
import net.valroza.packet.TimeRule;

public class TempFingerPrintClickListener implements View.OnClickListener {

    public final TempFingerPrintAdapter adapter;
    public final int position;
    public final TimeRule key;

    public TempFingerPrintClickListener(TempFingerPrintAdapter adapter, int position, TimeRule key) {
        this.adapter = adapter;
        this.position = position;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        TempFingerPrintAdapter.TempFingerPrintListener listener = adapter.listener2;
        // While no listener is registered, the tap does nothing.
        if (listener != null) {
            TempFingerPrintActivity.deleteFingerprint(((TempFingerPrintCallback) listener).activity, position, key.id);
        }
    }
}
