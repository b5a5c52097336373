/*
 * Declares an abstract data-binding base whose only view is an included toolbar binding, linked as
 * a contained child in the constructor. The deviceInfo and ownerInfo fields are left to the
 * abstract setters.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.ConnectStatusViewModel;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    public final ToolbarBinding headerBinding;
    public SharePanelModel deviceInfo;

    public HeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ToolbarBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = (app.ui.binding.ToolbarBinding) headerBinding;
        setContainedBinding(this.headerBinding);
    }

    public ConnectStatusViewModel ownerInfo;

    public abstract void setOwnerInfo(ConnectStatusViewModel OwnerInfo);

    public abstract void setDeviceInfo(SharePanelModel DeviceInfo);
}
