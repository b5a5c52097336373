/*
 * Abstract data-binding base for a titled list screen. It keeps a title text view and a swipe-menu
 * recycler view as final fields, plus a share panel model that subclasses set through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.device.control.SharePanelModel;

public abstract class ListBinding extends ViewDataBinding {
    // variables
    public SharePanelModel model;
    // views
    public final TextView titleView;
    public final SwipeMenuRecyclerView recyclerView;
    // variable setters

    public abstract void setModel(SharePanelModel model);

    public ListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, SwipeMenuRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
