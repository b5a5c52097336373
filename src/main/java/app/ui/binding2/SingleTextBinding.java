/*
 * Abstract base for a screen with a single text view. It keeps that view in a final field and
 * holds a bindable SharePanelModel, with setModel implemented by subclasses such as
 * KeyManagerBinding.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class SingleTextBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;
    // views
    @NonNull
    public final TextView keyManagerText;

    public SingleTextBinding(android.databinding.DataBindingComponent bindingComponent,
                             View root,
                             int localFieldCount,
                             @NonNull
                                 TextView keyManagerText) {
        super(bindingComponent, root, localFieldCount);
        // KeyManagerBinding passes the view mapped from tv_key_manager here.
        this.keyManagerText = keyManagerText;
    }

    /**
     * KeyManagerBinding stores the model, sets bit 0x1 and requests a rebind.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
