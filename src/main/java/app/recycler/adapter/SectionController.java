package app.recycler.adapter;

import lib.recycler.adapter.item.BindingItem;
import section.data.SectionData;

/**
 * Row item of a section header: knows its section, its position and the adapter (listener) that
 * expands or collapses the section's items below it.
 */
public abstract class SectionController extends BindingItem<Object> {

    public SectionData section;
    public Listener listener;
    public int position;

    @Override
    public void bindData(Object data, int position) {
        this.position = position;
        if (data instanceof SectionData) {
            this.section = (SectionData) data;
        }
    }

    /** Marks the section expanded or collapsed and tells the row. */
    public void setExpanded(boolean expanded) {
        if (section != null) {
            section.setExpanded(expanded);
        }
        onExpandChanged(expanded);
    }

    public void onExpandChanged(boolean expanded) {
    }

    /** The adapter that shows the section's items. */
    public interface Listener {

        void expandSection(int position);

        void collapseSection(SectionData section, int position, boolean notify);
    }
}
