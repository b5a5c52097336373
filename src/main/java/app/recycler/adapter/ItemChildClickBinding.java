/*
 * Click listener for one child view of a data row. On click it passes the holder, the item at the
 * stored data index and that index to the child-click listener in the same slot as the child's id.
 */
package app.recycler.adapter;

import android.view.View;

import app.recycler.SparseViewHolder;
import callback.IndexedCallback;

public class ItemChildClickBinding implements View.OnClickListener {
    public final int index;
    public final BaseMultiTypeAdapter adapter;
    public final SparseViewHolder holder;
    public final int position;

    public ItemChildClickBinding(BaseMultiTypeAdapter adapter, int index, SparseViewHolder holder, int position) {
        this.adapter = adapter;

        this.index = index;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((IndexedCallback) adapter.childClickListeners.get(this.index)).dispatch(this.holder, this.adapter.items.get(this.position), this.position);
    }
}
