/*
 * Declares the view holder for a battery status layout. A concrete subclass passes the inflated
 * views into the constructor, which keeps them in final fields. The subclass then pushes a
 * DeviceControlPresenter into those views through setBatteryStatus.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BatteryBinding2 extends ViewDataBinding {

    // the holder variable
    public app.device.control.DeviceControlPresenter batteryStatus;

    // views

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.meldatro.meldatro.ui_views.BatteryView batteryView;
    @NonNull
    public final android.widget.LinearLayout statusRow;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.zhpan.lockview.view.LockView lockView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.LinearLayout timeRow;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView timeValueView;

    /**
     * Hands localFieldCount to ViewDataBinding, which uses it to size the table of observed
     * fields. It then keeps each view reference, so every view must already be found in root
     * before this runs.
     */
    public BatteryBinding2(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            android.widget.LinearLayout container,
            com.meldatro.meldatro.ui_views.BatteryView batteryView,
            android.widget.LinearLayout statusRow,
            android.widget.ImageView iconRight,
            android.widget.ImageView iconView,
            com.zhpan.lockview.view.LockView lockView,
            android.widget.TextView titleView,
            android.widget.TextView subtitleView,
            android.widget.LinearLayout timeRow,
            android.widget.TextView timeView,
            android.widget.TextView timeValueView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.batteryView = batteryView;
        this.statusRow = statusRow;
        this.iconView = iconView;
        this.lockView = lockView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeRow = timeRow;
        this.timeView = timeView;
        this.timeValueView = timeValueView;
    }

    /**
     * Entry point for binding a presenter. The parameter is nullable, so callers may clear it, and
     * each concrete subclass decides how its views read the value.
     */
    public abstract void setBatteryStatus(@Nullable app.device.control.DeviceControlPresenter BatteryStatus);

}
