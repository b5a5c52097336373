package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.device.control.VisibilityView;

/**
 * Base binding of activity_slc_device_list (SlcDeviceListActivity): the device list in a refresh layout, with the
 * title bar and the empty view driven by a VisibilityView.
 */
public abstract class DeviceListBinding4Base extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public VisibilityView viewModel;

    public DeviceListBinding4Base(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setEmptyView(VisibilityView viewModel);
}
