/*
 * Reserves gaps to the right of and below grid items and paints the theme's list divider into
 * them. The constructor reads android:listDivider from the context theme. getItemOffsets uses the
 * span count and the adapter position to choose which sides get space. onDraw then paints a
 * horizontal strip under each visible child and a vertical strip to its right.
 */
package app.core.base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * <p>Description: 列表分隔线</p>
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray goes back to its pool here and must not be read afterwards.
        a.recycle();
    }

    /**
     * 绘制间隔样式
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // -1 stays only for non-grid managers, which fall into the else branches below, so no
        // modulo by -1 ever runs.
        int recyclerViewSpanNum = -1;
        if (lm instanceof GridLayoutManager) {
            recyclerViewSpanNum = ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            recyclerViewSpanNum = ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // This count comes from the adapter, so it covers every item, including any header or
        // footer, not just visible children.
        int childCount = parent.getAdapter().getItemCount();
        //判断总数是不是有多余的item
        boolean isLastItem;

        RecyclerView.LayoutManager c = parent.getLayoutManager();
        if (c instanceof GridLayoutManager) {
            // With 10 items and 3 spans, 10 - 10 % 3 = 9, so only position 9 in the incomplete
            // last row counts. With 9 items, 9 - 0 = 9 and no position qualifies.
            isLastItem = (itemPosition >= childCount - childCount % recyclerViewSpanNum);
        } else if (c instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) c).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {//纵向排列
                isLastItem = (itemPosition >= childCount - childCount % recyclerViewSpanNum);
            } else { //横向排列
                // In horizontal staggered grids the test switches to every span-th position, e.g.
                // 2, 5, 8 for 3 spans.
                isLastItem = (itemPosition + 1) % recyclerViewSpanNum == 0;
            }
        } else {
            isLastItem = false;
        }

        /**
         * rect: 需要在item的四周跟设置Margin一样设置偏移量。
         * 设置完间隔后得到的效果相当于在需要分割线的区域隔了 0-itemDivider.getIntrinsicWidth()-0 的像素区域
         *    0     2    4   6
         * 0  ◤ ▣ ◤ ◤ ▣ ◤ ◤ ▣ ◤
         * 1  ◤◤◥ ◤▣◤ ◤ ▣ ◥◤
         * 2  ◤◤◤◤◥◤◤◤◥◤◤◤◤
         *
         * 其中 ▣ 为间隔偏移量
         */
        if (isLastItem) {
            // Items in the trailing partial row get only a right gap and no bottom gap.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            RecyclerView.LayoutManager centLayoutManager = parent.getLayoutManager();
            boolean isRightEnd;
            if (centLayoutManager instanceof GridLayoutManager) {
                // With 3 spans, (position + 1) % 3 == 0 marks positions 2, 5, 8 as the last
                // column.
                isRightEnd = (itemPosition + 1) % recyclerViewSpanNum == 0;
            } else if (centLayoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) centLayoutManager).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    isRightEnd = (itemPosition + 1) % recyclerViewSpanNum == 0;
                } else {
                    // Horizontal staggered grids swap the row and column tests used for vertical
                    // ones.
                    isRightEnd = itemPosition >= childCount - childCount % recyclerViewSpanNum;
                }
            } else {
                isRightEnd = false;
            }

            /**
             * 判断是否为最后一列，最后一列不绘制分隔线
             */
            if (isRightEnd) {//每排最后一个
                // Last-column items get only a bottom gap, so no divider space sits at the right
                // edge.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, unlike the adapter-wide count used for offsets.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extending by the divider width lets the horizontal strip also fill the corner where
            // the vertical gap meets it.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        //绘制列与列之间的分割线
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip starts at the child's right edge plus margin, inside the right
            // offset.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
