/*
 * Abstract base for a layout with an icon image and a label text, bound to a SharePanelModel.
 * Concrete subclasses pass both views in from their mapped bindings, forward the local field count
 * to the super constructor and implement setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class IconTextBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final ImageView iconImage;
    public final TextView labelText;

    public IconTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              ImageView iconImage, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
