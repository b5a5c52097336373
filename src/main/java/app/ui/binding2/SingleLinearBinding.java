/*
 * Base binding for one LinearLayout container bound to a WifiScanItem, whose setModel a subclass
 * provides.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.WifiScanItem;

public abstract class SingleLinearBinding extends ViewDataBinding {
    public final LinearLayout llContainer;
    public WifiScanItem model;

    public SingleLinearBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout llContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
    }

    public abstract void setModel(WifiScanItem model);


}
