/*
 * Declares an abstract data-binding base exposing an IndexableLayout list view and an item field.
 * The constructor only stores the view, and setItem is left for a subclass to implement.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;
import me.yokeyword.indexablerv.IndexableLayout;

public abstract class IndexableListBinding extends ViewDataBinding {

    public final IndexableLayout indexableList;
    public SharePanelModel item;

    public IndexableListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, IndexableLayout indexableList) {
        super(bindingComponent, root, localFieldCount);
        this.indexableList = (me.yokeyword.indexablerv.IndexableLayout) indexableList;
    }

    public abstract void setItem(SharePanelModel Item);
}
