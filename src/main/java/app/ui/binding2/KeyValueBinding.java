/*
 * Abstract base for the key-value screen's binding. It holds a bindable SharePanelModel and
 * declares setModel for subclasses such as KeyOperateBinding.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class KeyValueBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;

    public KeyValueBinding(android.databinding.DataBindingComponent bindingComponent,
                           View root,
                           int localFieldCount,
                           TextView keyText,
                           TextView valueText) {
        // Only the binding component, root and local field count reach ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * KeyOperateBinding stores the model, sets bit 0x1 and requests a rebind.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
