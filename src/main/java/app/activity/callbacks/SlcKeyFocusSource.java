/*
 * Observable source that emits SlcKeyManageActivity's current keys list as one item and then
 * completes. It is the local side of the zip in SlcKeyManageListener2.onSuccess and is paired
 * there with the server's focused-key request.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import net.valroza.packet.FingerRecord;

import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SlcKeyFocusSource implements ObservableOnSubscribe<List<FingerRecord>> {
    public final SlcKeyManageActivity activity;

    public SlcKeyFocusSource(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<List<FingerRecord>> source) {
        List<FingerRecord> keys = this.activity.keys;
        // Emit the collected keys once, then complete
        source.onNext(keys);
        // Completion is skipped if the subscriber disposed during onNext.
        if (!source.isDisposed()) {
            source.onComplete();
        }
    }
}
