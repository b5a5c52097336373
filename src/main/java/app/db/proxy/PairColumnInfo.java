/*
 * Column-info holder built with super(0, false); its copy method moves two column keys and the
 * column limit, and any other argument type fails the cast.
 */
package app.db.proxy;

import io.realm.internal.ColumnInfo;

public final class PairColumnInfo extends ColumnInfo {

    public long columnLimit;
    public long firstColumn;
    public long secondColumn;

    @Override
    public final void a(ColumnInfo src, ColumnInfo dst) {
        final PairColumnInfo srcInfo = (PairColumnInfo) src;
        final PairColumnInfo dstInfo = (PairColumnInfo) dst;

        dstInfo.firstColumn = srcInfo.firstColumn;
        dstInfo.secondColumn = srcInfo.secondColumn;
        dstInfo.columnLimit = srcInfo.columnLimit;
    }

    protected PairColumnInfo() {
        super(0, false);
    }
}
