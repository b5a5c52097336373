/*
 * Base binding that keeps only a final reference to the root FrameLayout, passing the binding
 * component, root view and tracked-field count straight to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbstractFrameBinding extends ViewDataBinding {

    public final FrameLayout container;

    public AbstractFrameBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }

}
