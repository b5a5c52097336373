/*
 * View holder that hands its SwipeItemBindingBase and item straight to BindingViewHolder and adds
 * nothing of its own.
 */
package app.group.holder;

import app.ui.binding2.SwipeItemBindingBase;

import lib.recycler.adapter.item.BindingItem;
import lib.recycler.adapter.item.BindingViewHolder;

public class GroupLockHolder extends BindingViewHolder {
    public GroupLockHolder(SwipeItemBindingBase swipeItemBindingBase, BindingItem<Object> item) {
        super(swipeItemBindingBase, item);
    }
}
