/*
 * Adds extra space below the last item of a RecyclerView.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public BottomSpaceDecoration() {
        super();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /* bottom space */
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            // 320 is in raw pixels, not scaled by density. The check reads parent.getAdapter(), so
            // an adapter must be set before layout.
            outRect.bottom = 320;
        }
    }

}
