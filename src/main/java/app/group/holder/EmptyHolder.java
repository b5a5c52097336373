/*
 * View holder with a null binding and item, whose refresh does nothing.
 */
package app.group.holder;

import lib.recycler.adapter.item.BindingViewHolder;

public class EmptyHolder extends BindingViewHolder {
    public void refresh() {
    }

    protected EmptyHolder() {
        super(null, null);
    }
}
