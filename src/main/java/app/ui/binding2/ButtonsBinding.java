/*
 * Abstract data-binding base for a two-button layout. It holds the share panel model that
 * subclasses set through setModel, and its constructor receives both buttons without keeping them
 * as fields.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import app.device.control.SharePanelModel;

public abstract class ButtonsBinding extends ViewDataBinding {
    // variables
    public SharePanelModel model;

    public ButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button btn1, Button btn2) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(SharePanelModel model);
}
