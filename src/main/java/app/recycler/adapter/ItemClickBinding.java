/*
 * Click listener set on each data row's root, capturing the adapter, the row's holder and the
 * item's data index at bind time.
 */
package app.recycler.adapter;

import android.view.View;

import app.recycler.SparseViewHolder;
import callback.TypeMarker;

public class ItemClickBinding implements View.OnClickListener {
    public final BaseMultiTypeAdapter adapter;
    public final SparseViewHolder holder;
    public final int position;

    public ItemClickBinding(BaseMultiTypeAdapter adapter, SparseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TypeMarker itemListener = this.adapter.itemListener;
    }
}
