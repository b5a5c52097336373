/*
 * Converts a battery reading to a percentage. When type is 0 the reading is first rescaled, then
 * looked up in bands running from 3300 (which gives 0) up to 4250, above which the result is 100.
 * Bands up to 3860 delegate to LogUtils, and the higher bands use inline integer formulas.
 */
package app.lock.curve;

import app.util.LogUtils;

public class ScaledBatteryCurve extends BatteryCurve {
    /**
     * Selects the rescaling, and only the value 0 changes the reading.
     */
    public int type;

    public ScaledBatteryCurve(int type) {

        this.type = type;
    }

    @Override
    public int toPercent(int vol) {
        // type 0 reports a reduced reading that is rescaled before the lookup
        if (type == 0) {
            // A raw 1100 becomes 250 + 3300 = 3550, which falls in the 3500–3580 band.
            vol = 250 + vol * 3;
        }
        if (vol <= 3300) {
            return 0;
        } else if (vol <= 3360) {
            return LogUtils.scale(vol, 3300, 5, 60);
        } else if (vol <= 3390) {
            return LogUtils.interpolate(vol, 3360, 5, 30, 5);
        } else if (vol <= 3440) {
            return LogUtils.interpolate(vol, 3390, 5, 50, 10);
        } else if (vol <= 3500) {
            return LogUtils.interpolate(vol, 3440, 5, 60, 15);
        } else if (vol <= 3580) {
            return LogUtils.interpolate(vol, 3500, 10, 80, 20);
        } else if (vol <= 3670) {
            return LogUtils.interpolate(vol, 3580, 10, 90, 30);
        } else if (vol <= 3750) {
            return LogUtils.interpolate(vol, 3670, 10, 80, 40);
        } else if (vol <= 3860) {
            return LogUtils.interpolate(vol, 3750, 10, 110, 50);
        } else if (vol <= 3930) {
            // Example: 3900 gives 400/70 + 60 = 65, because integer division drops the remainder.
            return (vol - 3860) * 10 / 70 + 60;
        } else if (vol <= 4020) {
            return (vol - 3930) * 10 / 90 + 70;
        } else if (vol <= 4110) {
            return (vol - 4020) * 10 / 90 + 80;
        } else if (vol <= 4250) {
            return (vol - 4110) * 10 / 140 + 90;
        }
        return 100;
    }
}
