/*
 * Declares the view holder for an icon with a title and subtitle, which a concrete subclass binds
 * to a SharePanelModel through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ImageTextBinding extends ViewDataBinding {

    // the holder variable
    public app.device.control.SharePanelModel deviceInfo;

    // views

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * Sets up ViewDataBinding with localFieldCount first and then keeps the three inflated views.
     */
    public ImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, 
            int localFieldCount, 
            android.widget.ImageView iconView,
            android.widget.TextView titleView,
            android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The parameter is nullable, so the model may be cleared.
     */
    public abstract void setDeviceInfo(@Nullable app.device.control.SharePanelModel DeviceInfo);

}
