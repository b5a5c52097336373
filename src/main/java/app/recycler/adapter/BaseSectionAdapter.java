package app.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import lib.recycler.adapter.item.BindingViewHolder;
import section.data.SectionData;

/**
 * RecyclerView adapter of a flat list of section headers ({@link SectionData}) and items; an expanded
 * section's items follow its header in the list.
 */
public abstract class BaseSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionController.Listener {

    public List<Object> items;

    public BaseSectionAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingViewHolder) {
            BindingViewHolder bindingHolder = (BindingViewHolder) holder;
            if (bindingHolder.controller instanceof SectionController) {
                ((SectionController) bindingHolder.controller).listener = this;
            }
            if (bindingHolder.controller != null) {
                bindingHolder.controller.bindData(items.get(position), position);
            }
        }
    }

    /** Inserts the items of the section at {@code position} below it. */
    @Override
    public void expandSection(int position) {
        Object item = items.get(position);
        if (!(item instanceof SectionData)) {
            return;
        }
        List<?> children = ((SectionData) item).getItems();
        if (children == null || children.isEmpty()) {
            return;
        }
        items.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
        notifyItemChanged(position);
    }

    /** Removes the items of the section at {@code position} from below it. */
    @Override
    public void collapseSection(SectionData section, int position, boolean notify) {
        List<?> children = section.getItems();
        if (children == null || children.isEmpty()) {
            return;
        }
        int count = 0;
        while (position + 1 < items.size() && count < children.size() && children.contains(items.get(position + 1))) {
            items.remove(position + 1);
            count++;
        }
        if (notify) {
            notifyItemRangeRemoved(position + 1, count);
            notifyItemChanged(position);
        }
    }
}
