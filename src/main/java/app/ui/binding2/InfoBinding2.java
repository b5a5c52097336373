/*
 * Abstract data-binding base that holds three text views, for a label, a value and an extra line.
 * It also has a share panel model field that subclasses may fill through setTitleBar.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class InfoBinding2 extends ViewDataBinding {
    public final TextView labelView;
    public final TextView valueView;
    public final TextView extraView;
    // variables
    public SharePanelModel model;

    public InfoBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView labelView, TextView valueView, TextView extraView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.extraView = extraView;
    }

    public abstract void setTitleBar(SharePanelModel model);
}
