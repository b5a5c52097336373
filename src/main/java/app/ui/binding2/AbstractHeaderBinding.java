/*
 * Base binding with no view references of its own, only a public SharePanelModel slot that
 * HeaderOnlyBinding reads when it pushes the model into its header.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
    public SharePanelModel viewModel;

    public AbstractHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
