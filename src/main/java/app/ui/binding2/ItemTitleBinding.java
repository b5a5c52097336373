/*
 * Base binding for a single title text with a SharePanelModel. A subclass supplies the mapped
 * TextView and implements setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class ItemTitleBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public SharePanelModel model;

    public ItemTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setModel(SharePanelModel model);


}
