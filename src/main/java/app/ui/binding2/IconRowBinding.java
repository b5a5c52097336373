/*
 * Declares the view holder for a row with a left icon, a right icon and a label, which a concrete
 * subclass binds to a SharePanelModel through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class IconRowBinding extends ViewDataBinding {

    // the holder variable
    public app.device.control.SharePanelModel deviceInfo;

    // views

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView leftIconView;
    @NonNull
    public final android.widget.ImageView rightIconView;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Sets up ViewDataBinding with localFieldCount first and then keeps each view. The views must
     * already be inflated.
     */
    public IconRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, 
            int localFieldCount, 
            android.widget.LinearLayout container,
            android.widget.ImageView leftIconView,
            android.widget.ImageView rightIcon,
            android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.leftIconView = leftIconView;
        // The rightIcon argument is stored in the rightIconView field.
        this.rightIconView = rightIcon;
        this.textView = textView;
    }

    /**
     * The parameter is nullable, so the model may be cleared, and each subclass chooses what the
     * row shows.
     */
    public abstract void setDeviceInfo(@Nullable app.device.control.SharePanelModel DeviceInfo);

}
