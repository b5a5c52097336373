/*
 * View holder that hands its SwipeMenuItemBinding and item straight to BindingViewHolder and adds
 * nothing of its own.
 */
package app.group.holder;

import app.ui.binding2.SwipeMenuItemBinding;

import lib.recycler.adapter.item.BindingItem;
import lib.recycler.adapter.item.BindingViewHolder;

public class DeviceItemHolder extends BindingViewHolder {
    public DeviceItemHolder(SwipeMenuItemBinding swipeMenuItemBinding, BindingItem<Object> item) {
        super(swipeMenuItemBinding, item);
    }
}
