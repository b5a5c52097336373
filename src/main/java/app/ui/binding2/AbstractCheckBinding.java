/*
 * Base binding for a layout holding a check box inside a frame. It keeps final references to both
 * views and a MyKeyItem view model, which a concrete subclass assigns through setViewModel and
 * callers read back through getViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import app.device.control.MyKeyItem;

public abstract class AbstractCheckBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final FrameLayout container;
    public MyKeyItem viewModel;

    public AbstractCheckBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, CheckBox checkBox, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
    }

    public abstract void setViewModel(MyKeyItem viewModel);

    public MyKeyItem getViewModel() {
        return viewModel;
    }

}
