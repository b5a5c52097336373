/*
 * Column-info holder with two column keys and a column limit; its copy method casts both arguments
 * to this class and moves all three longs from src to dst.
 */
package app.db.proxy;

import io.realm.internal.ColumnInfo;

public final class DualColumnInfo extends ColumnInfo {

    public long columnLimit;
    public long firstColumn;
    public long secondColumn;

    @Override
    public final void a(ColumnInfo src, ColumnInfo dst) {
        final DualColumnInfo srcInfo = (DualColumnInfo) src;
        final DualColumnInfo dstInfo = (DualColumnInfo) dst;

        dstInfo.firstColumn = srcInfo.firstColumn;
        dstInfo.secondColumn = srcInfo.secondColumn;
        dstInfo.columnLimit = srcInfo.columnLimit;
    }

    protected DualColumnInfo() {
        super(0, false);
    }
}
