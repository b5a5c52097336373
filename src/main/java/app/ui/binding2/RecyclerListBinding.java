/*
 * Abstract base for a layout built around a RecyclerView and bound to a SharePanelModel.
 * Subclasses supply the view and implement setViewModel, and the class declares listViewModel for
 * their use.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public SharePanelModel listViewModel;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
