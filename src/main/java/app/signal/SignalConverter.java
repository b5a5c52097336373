package app.signal;

import android.os.SystemClock;

/** Helpers for the cell signal readings. */
public final class SignalConverter {
    private SignalConverter() {
    }

    /** time base of the signal readings, milliseconds since boot */
    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /** GSM ASU (0..31, 99 = unknown) to dBm */
    public static int convertAsuToDbm(int asu) {
        if (asu < 0 || asu == 99) {
            return -113;
        }
        return -113 + 2 * asu;
    }
}
