/*
 * Abstract data-binding base with name, time and state text views and a status field of the popup
 * click listener type; subclasses implement setStatus.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.device.control.MokeyPopupClickListener;

public abstract class StatusBinding extends ViewDataBinding {
    // variables
    public MokeyPopupClickListener status;
    // views
    public final TextView nameView;
    public final TextView timeView;
    public final TextView stateView;

    /**
     * Stores the three text views as final fields after the ViewDataBinding setup.
     */
    public StatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView nameView, TextView timeView, TextView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.timeView = timeView;
        this.stateView = stateView;
    }

    public abstract void setStatus(MokeyPopupClickListener status);
}
