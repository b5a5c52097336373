/*
 * Abstract data-binding base for a screen with a battery indicator, an included toolbar, a
 * swipeable key list and status text. Subclasses implement setInfo and setModel to store a device
 * detail and a share panel model. The constructor attaches the toolbar binding as a child of this
 * one, so the two can be refreshed together.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.BatteryView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.device.control.DeviceDetailModel;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public abstract class BatteryKeyBinding extends ViewDataBinding {
    // variables
    public DeviceDetailModel info;
    public SharePanelModel model;
    // views
    public final BatteryView batteryView;
    public final ToolbarBinding headerBinding;
    public final LinearLayout keyListLayout;
    public final TextView noKeyTips;
    public final SwipeMenuRecyclerView swipeRecyclerView;
    public final TextView statusView;
    // variable setters
    public abstract void setModel(SharePanelModel model);
    public abstract void setInfo(DeviceDetailModel info);
    /**
     * Receives views that the concrete binding has already located, and keeps as fields only those
     * that have a field declared above.
     */
    public BatteryKeyBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout batteryCtrlView, BatteryView batteryView, LinearLayout buttons, ToolbarBinding headerBinding, LinearLayout keyListLayout, ImageView mokeyImage, TextView noKeyTips, SwipeMenuRecyclerView swipeRecyclerView, TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.batteryView = batteryView;
        this.headerBinding = headerBinding;
        // Making the included toolbar binding a contained binding ties it to this binding as its
        // container; this step is skipped when no header binding was passed.
        ViewDataBinding header = this.headerBinding;
        if (header != null) {
            setContainedBinding(header);
        }
        this.keyListLayout = keyListLayout;
        this.noKeyTips = noKeyTips;
        this.swipeRecyclerView = swipeRecyclerView;
        this.statusView = statusView;
    }
}
