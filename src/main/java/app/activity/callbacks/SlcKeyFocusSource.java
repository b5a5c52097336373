package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import net.valroza.packet.FingerRecord;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SlcKeyFocusSource implements h.a.h_2<List<FingerRecord>> {
    public final SlcKeyManageActivity activity;

    public SlcKeyFocusSource(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.g_2<List<FingerRecord>> source) {
        List<FingerRecord> keys = this.activity.keys;
        h.a.r.e.b.c_2.a_2 emitter = (h.a.r.e.b.c_2.a_2) source;
        // Emit the collected keys once, then complete and release the emitter
        emitter.a(keys);
        if (!emitter.b()) {
            try {
                emitter.a.onComplete();
            } finally {
                h.a.r.a.c_2.a((AtomicReference) emitter);
            }
        }
    }
}
