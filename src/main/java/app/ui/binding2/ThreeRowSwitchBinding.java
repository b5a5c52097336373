/*
 * Abstract holder for three row layouts and a switch, plus the SharePanelModel a concrete binding
 * sets through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;

public abstract class ThreeRowSwitchBinding extends ViewDataBinding {

    public final LinearLayout changePasswordLayout;
    public final LinearLayout panelPasswordLayout;
    public final LinearLayout passwordMonitorLayout;
    public final SwitchCompat monitorSwitch;
    public SharePanelModel model;

    public ThreeRowSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, SwitchCompat toggle) {
        super(bindingComponent, root, localFieldCount);
        // Rows are stored by position: rowOne becomes changePasswordLayout, rowTwo
        // panelPasswordLayout, rowThree passwordMonitorLayout, and toggle becomes monitorSwitch.
        this.changePasswordLayout = rowOne;
        this.panelPasswordLayout = rowTwo;
        this.passwordMonitorLayout = rowThree;
        this.monitorSwitch = toggle;
    }

    public abstract void setModel(SharePanelModel model);

}
