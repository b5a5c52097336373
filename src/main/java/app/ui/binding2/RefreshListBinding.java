/*
 * Abstract base for a pull-to-refresh list binding. It stores a RecyclerView and a
 * SmartRefreshLayout in final fields and holds a bindable QrScanHelper, whose setter subclasses
 * must implement.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.device.control.QrScanHelper;

public abstract class RefreshListBinding extends ViewDataBinding {
    // variables
    @Bindable
    public QrScanHelper listModel;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root,
                              int localFieldCount,
                              @NonNull
                                  RecyclerView recyclerView,
                              @NonNull
                                  SmartRefreshLayout refreshLayout) {
        // Both views are stored exactly as passed, and callers declare them non-null.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations receive the list model, which may be null.
     */
    public abstract void setListModel(@Nullable QrScanHelper listModel);
}
