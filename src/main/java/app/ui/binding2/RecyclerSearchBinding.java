/*
 * Abstract holder for a list screen with a RecyclerView, a search field and an optional included
 * toolbar. Subclasses supply setModel for the SharePanelModel they bind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public abstract class RecyclerSearchBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final EditText searchText;
    public final ToolbarBinding toolbar;
    public SharePanelModel model;

    public RecyclerSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView, EditText searchText, ToolbarBinding toolbar, TextView notification) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.toolbar = toolbar;
        // A null toolbar is allowed; otherwise the toolbar is registered as a child binding of
        // this one.
        if (this.toolbar != null) {
            setContainedBinding(toolbar);
        }
    }

    public abstract void setModel(SharePanelModel model);

}
