/*
 * Maps a low-range voltage to percent. Above 3150 is 100 and below 2700 is 0, while the two bands
 * between delegate to LogUtils.
 */
package app.lock.curve;

import app.util.LogUtils;

public class LowRangeBatteryCurve extends BatteryCurve {
    @Override
    public int toPercent(int vol) {
        if (vol > 3150) {
            return 100;
        } else if (vol > 2800) {
            return LogUtils.interpolate(vol, 2800, 85, 350, 15);
        } else if (vol < 2700) {
            return 0;
        }
        return LogUtils.scale(vol, 2700, 15, 100);
    }
}
