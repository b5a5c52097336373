/*
 * Declares an abstract data-binding base for a battery screen. It keeps final references to a
 * battery view, two text views, an included toolbar binding and a recycler view. Two variable
 * fields are left for concrete subclasses to fill through the abstract setters.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.BatteryView;

import app.device.control.LoginFieldHolder;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public abstract class BatteryBinding extends ViewDataBinding {

    public SharePanelModel deviceInfo;
    public final BatteryView batteryView;
    public final TextView tvLevel;
    public final TextView tvStatus;
    public final ToolbarBinding headerBinding;
    public final RecyclerView recyclerView;

    public BatteryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, BatteryView batteryView, LinearLayout lowBatteryView, TextView tvLevel, TextView tvStatus, ToolbarBinding headerBinding, RecyclerView recyclerView, LinearLayout butLayout, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.batteryView = (com.meldatro.meldatro.ui_views.BatteryView) batteryView;
        this.tvLevel = (android.widget.TextView) tvLevel;
        this.tvStatus = (android.widget.TextView) tvStatus;
        this.headerBinding = (app.ui.binding.ToolbarBinding) headerBinding;
        // Links the included toolbar binding to this one as its container, the same step the
        // layout-backed bindings in this package take for their headers.
        setContainedBinding(this.headerBinding);
        this.recyclerView = (android.support.v7.widget.RecyclerView) recyclerView;
    }

    public LoginFieldHolder batteryState;
    /**
     * deviceInfo and batteryState are not assigned by the constructor, so they read null until
     * something sets them; these setters are what a subclass implements.
     */
    public abstract void setModel(SharePanelModel DeviceInfo);
    public abstract void setBatteryState(LoginFieldHolder BatteryState);
}
