/*
 * Holds only a SharePanelModel item, with no view references. Subclasses own any views they need.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public SharePanelModel item;

    public ItemBindingBase(android.databinding.DataBindingComponent o, View view, int n) {
        super(o, view, n);
    }

    public abstract void setItem(final SharePanelModel p0);
}
