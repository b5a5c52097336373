/*
 * Abstract data-binding type wrapping a single FrameLayout content container. Subclasses implement
 * setPageViewModel to attach a DeviceCardModel, and getPageViewModel returns whatever
 * mPageViewModel holds, null until set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import app.device.control.DeviceCardModel;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout flContent;
    public DeviceCardModel mPageViewModel;

    public abstract void setPageViewModel(DeviceCardModel vm);

    public FrameContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout flContent) {
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
    }

    public DeviceCardModel getPageViewModel() {
        return mPageViewModel;
    }

}
