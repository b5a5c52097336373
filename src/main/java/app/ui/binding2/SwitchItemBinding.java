/*
 * Declares the view holder for a switch row with a title and subtitle inside a FrameLayout. A
 * concrete subclass binds these views to a SharePanelModel through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SwitchItemBinding extends ViewDataBinding {

    // the holder variable
    public app.device.control.SharePanelModel deviceInfo;

    // views

    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.support.v7.widget.SwitchCompat switchView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * The four views must already be inflated. ViewDataBinding is set up with localFieldCount
     * before the references are stored.
     */
    public SwitchItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            android.widget.FrameLayout container,
            android.support.v7.widget.SwitchCompat switchView,
            android.widget.TextView titleView,
            android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.switchView = switchView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The parameter is nullable, so the model may be cleared, and each subclass decides what the
     * row shows.
     */
    public abstract void setDeviceInfo(@Nullable app.device.control.SharePanelModel DeviceInfo);

}
