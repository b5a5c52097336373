/*
 * Picks a voltage-to-percent curve by battery type: 2 gives mid-range, 0 gives scaled with
 * batProto, 4 gives low-range, and any other value gives high-range.
 */
package app.lock.curve;

public abstract class BatteryCurve {

    public static BatteryCurve create(int batType, int batProto) {

        if (batType == 2) {
            return new MidRangeBatteryCurve();
        } else if (batType == 0) {
            return new ScaledBatteryCurve(batProto);
        } else if (batType == 4) {
            return new LowRangeBatteryCurve();
        } else {
            return new HighRangeBatteryCurve();
        }
    }

    public abstract int toPercent(int vol);
}
