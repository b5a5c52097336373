/*
 * Abstract base for a row layout with two LinearLayout sections and a SwitchCompat toggle, bound
 * to a SharePanelModel. Concrete subclasses pass the three views from their mapped bindings and
 * implement setViewModel, and the class declares viewModel for their use.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final SwitchCompat toggleSwitch;

    public SwitchRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               LinearLayout leftRow, LinearLayout rightRow,
                               SwitchCompat toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
