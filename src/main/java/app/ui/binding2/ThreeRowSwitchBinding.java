package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;

public abstract class ThreeRowSwitchBinding extends ViewDataBinding {

    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final SwitchCompat toggle;
    public SharePanelModel model;

    public ThreeRowSwitchBinding(Object bindingComponent, View root, int localFieldCount,
                                 LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, SwitchCompat toggle) {
        super(bindingComponent, root, localFieldCount);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.toggle = toggle;
    }

    public abstract void setModel(SharePanelModel model);

}
