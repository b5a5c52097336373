/*
 * Abstract base for a binding whose layout root is a FrameLayout container and whose bound
 * variable is a MyKeyItem scan state. Subclasses implement setScanState, and getScanState returns
 * the stored field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import app.device.control.MyKeyItem;

public abstract class FrameBinding extends ViewDataBinding {

    public MyKeyItem scanState;
    public final FrameLayout container;

    public FrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                           FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setScanState(MyKeyItem scanState);

    public MyKeyItem getScanState() {
        return scanState;
    }

}
