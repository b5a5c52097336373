package lib.recycler.adapter.item;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * ViewHolder of a data-binding row: holds the binding and the item that controls the row.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;
    public BindingItem<Object> controller;

    public BindingViewHolder(ViewDataBinding binding, BindingItem<Object> item) {
        super(binding.getRoot());
        this.binding = binding;
        this.controller = item;
        if (item != null) {
            item.setBinding(binding);
            item.initListeners();
        }
    }
}
