/*
 * Abstract binding base for a pull-to-refresh list screen. It holds the refresh layout, the
 * RecyclerView and a toolbar child binding, plus a SharePanelModel and a VisibilityToggle that
 * subclasses assign through the two setters.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import app.device.control.VisibilityToggle;

public abstract class RefreshListBindingBase extends ViewDataBinding {

    public final PtrFrameLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final ToolbarBinding headerBinding;

    public SharePanelModel model;

    public VisibilityToggle listModel;

    public RefreshListBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, PtrFrameLayout refreshLayout, RecyclerView recyclerView, ToolbarBinding headerWithBtnLayout) {
        super(dataBinding, view, bindingId);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        headerBinding = headerWithBtnLayout;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding; the null check allows the header to be absent.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
    }

    public abstract void setListModel(VisibilityToggle visibilityToggle);

    public abstract void setModel(SharePanelModel sharePanelModel);
}
