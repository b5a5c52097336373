/*
 * Sizes a RecyclerView to fit its items instead of the parent's limits. onMeasure calls
 * measureChild for every adapter position. measureChild takes a view from the recycler, measures
 * it against the padding and its layout params, writes its width and height plus margins into the
 * shared two-slot array, and returns the view. Along the orientation axis the item sizes add up,
 * and across it the first item's size is used. An EXACTLY spec from the parent replaces the
 * computed value on that axis.
 */
package com.meldatro.library.recycler_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * LinearLayoutManager的包装类
 *  其中对recyclerView进行测量
 *  使其长宽适应子View的长宽
 */

public class AutoLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch output that measureChild writes and onMeasure reads right after: slot 0 is width and
     * slot 1 is height, both with margins. It is overwritten for each item.
     */
    public int[] mMeasuredDimension = new int[2];

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }
    public AutoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    /**
     * If no view comes back or any exception is thrown, measuredDimension keeps its old contents,
     * so the caller reads the previous item's numbers.
     */
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                int widthPadding = getPaddingLeft() + getPaddingRight();
                int heightPadding = getPaddingTop() + getPaddingBottom();

                // getChildMeasureSpec combines the parent spec, the padding already used, and the
                // child's own width or height request, which may be an exact size, MATCH_PARENT or
                // WRAP_CONTENT.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, lp.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, lp.height);

                view.measure(childWidthSpec, childHeightSpec);

                // Measured size plus margins
                measuredDimension[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

                // Handing the view back lets later positions reuse it, because the sizes have
                // already been copied into the array.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Every item is bound and measured on each measure pass, so the cost grows with
        // getItemCount. An empty adapter yields 0 by 0 unless a spec is EXACTLY.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            // Example: horizontal, with items of 100x40 and 120x50, gives width 100+120 = 220 and
            // height 40, taken from item 0 only.
            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height += mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Only EXACTLY overrides the result. AT_MOST and UNSPECIFIED keep the item total, even
        // when it is larger than widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }


}
