/*
 * Declares the view holder for a single switch row, which a concrete subclass fills from a
 * SharePanelModel through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SwitchBinding extends ViewDataBinding {

    // the holder variable
    public app.device.control.SharePanelModel deviceInfo;

    // views

    @NonNull
    public final android.widget.Switch switchView;

    /**
     * Keeps the Switch reference after ViewDataBinding has been set up with localFieldCount.
     */
    public SwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            android.widget.Switch switchView,
            android.widget.TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.switchView = switchView;
    }

    /**
     * The parameter is nullable, so the model may be cleared.
     */
    public abstract void setDeviceInfo(@Nullable app.device.control.SharePanelModel DeviceInfo);

}
