/*
 * Converts a battery voltage reading to a percentage along a piecewise curve. A reading at or
 * below 3600 gives 0, one above 4150 gives 100, and each band in between is computed from its
 * lower breakpoint. Bands up to 3946 delegate to LogUtils, while the bands above it use an inline
 * integer formula.
 */
package app.lock.curve;

import app.util.LogUtils;

public class HighRangeBatteryCurve extends BatteryCurve {
    @Override
    public int toPercent(int vol) {
        if (vol <= 3600) {
            return 0;
        } else if (vol <= 3670) {
            return LogUtils.scale(vol, 3600, 5, 70);
        } else if (vol <= 3690) {
            return LogUtils.interpolate(vol, 3670, 5, 20, 5);
        } else if (vol <= 3720) {
            return LogUtils.interpolate(vol, 3690, 5, 30, 10);
        } else if (vol <= 3744) {
            return LogUtils.interpolate(vol, 3720, 5, 24, 15);
        } else if (vol <= 3794) {
            return LogUtils.interpolate(vol, 3744, 10, 50, 20);
        } else if (vol <= 3845) {
            return LogUtils.interpolate(vol, 3794, 10, 51, 30);
        } else if (vol <= 3895) {
            return LogUtils.interpolate(vol, 3845, 10, 50, 40);
        } else if (vol <= 3946) {
            return LogUtils.interpolate(vol, 3895, 10, 51, 50);
        } else if (vol <= 3996) {
            // Integer division truncates: vol 3971 gives 250/50 + 60 = 65, and the band top, 3996,
            // gives exactly 70, where the next band starts.
            return (vol - 3946) * 10 / 50 + 60;
        } else if (vol <= 4047) {
            return (vol - 3996) * 10 / 51 + 70;
        } else if (vol <= 4097) {
            return (vol - 4047) * 10 / 50 + 80;
        } else if (vol <= 4150) {
            return (vol - 4097) * 10 / 53 + 90;
        }
        return 100;
    }
}
