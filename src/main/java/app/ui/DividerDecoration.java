/*
 * Draws a solid horizontal bar of fixed height and color beneath every RecyclerView item. It
 * reserves that height as a bottom offset in getItemOffsets and paints the bar in onDraw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;
    public int height;

    public DividerDecoration(int height, int color) {
        super();
        paint = new Paint();
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
        parent.getChildAdapterPosition(view);
        parent.getAdapter().getItemCount();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The bar spans the parent's width inside its horizontal padding and runs from the
            // child's bottom edge down by height pixels, including below the last item.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
        }
    }
}
