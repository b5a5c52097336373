/*
 * Click listener for a child found inside a data row's footer view. A click hands the holder, the
 * item and its data index to the childTouchListeners entry in the same slot as the child's id.
 */
package app.recycler.adapter;

import android.view.View;

import app.recycler.SparseViewHolder;
import callback.IndexedListener;

public class ItemChildTouchBinding implements View.OnClickListener {
    public final int index;
    public final BaseMultiTypeAdapter adapter;
    public final SparseViewHolder holder;
    public final int position;

    public ItemChildTouchBinding(BaseMultiTypeAdapter adapter, int index, SparseViewHolder holder, int position) {
        this.adapter = adapter;
        this.index = index;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((IndexedListener) adapter.childTouchListeners.get(this.index)).dispatch(this.holder, this.adapter.items.get(this.position), this.position);
    }
}
