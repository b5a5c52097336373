/*
 * Converts a mid-range battery voltage to a percentage through fixed bands. A reading at or below
 * 3420 yields 0 and one above 4140 yields 100. Every band in between is delegated to LogUtils
 * along with its lower breakpoint.
 */
package app.lock.curve;

import app.util.LogUtils;

public class MidRangeBatteryCurve extends BatteryCurve {
    @Override
    public int toPercent(int vol) {
        if (vol <= 3420) {
            return 0;
        } else if (vol <= 3462) {
            return LogUtils.scale(vol, 3420, 5, 42);
        } else if (vol <= 3495) {
            // The fourth argument equals the band width, for example 3495 - 3462 = 33. The last
            // argument rises by 5, then by 10, from band to band.
            return LogUtils.interpolate(vol, 3462, 5, 33, 5);
        } else if (vol <= 3522) {
            return LogUtils.interpolate(vol, 3495, 5, 27, 10);
        } else if (vol <= 3543) {
            return LogUtils.interpolate(vol, 3522, 5, 21, 15);
        } else if (vol <= 3585) {
            return LogUtils.interpolate(vol, 3543, 10, 42, 20);
        } else if (vol <= 3638) {
            return LogUtils.interpolate(vol, 3585, 10, 53, 30);
        } else if (vol <= 3711) {
            return LogUtils.interpolate(vol, 3638, 10, 73, 40);
        } else if (vol <= 3746) {
            return LogUtils.interpolate(vol, 3711, 10, 35, 50);
        } else if (vol <= 3813) {
            return LogUtils.interpolate(vol, 3746, 10, 67, 60);
        } else if (vol <= 3898) {
            return LogUtils.interpolate(vol, 3813, 10, 85, 70);
        } else if (vol <= 3995) {
            return LogUtils.interpolate(vol, 3898, 10, 97, 80);
        } else if (vol <= 4140) {
            return LogUtils.interpolate(vol, 3995, 10, 145, 90);
        }
        return 100;
    }
}
