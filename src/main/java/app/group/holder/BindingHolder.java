/*
 * View holder that carries a SwipeItemBinding field and passes a null binding and item to its
 * base.
 */
package app.group.holder;

import app.ui.binding2.SwipeItemBinding;

import lib.recycler.adapter.item.BindingViewHolder;

public class BindingHolder extends BindingViewHolder {
    public SwipeItemBinding binding;

    protected BindingHolder() {
        super(null, null);
    }
}
