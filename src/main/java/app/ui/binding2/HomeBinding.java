/*
 * Base binding for a home screen with a header, a battery view, a radar view, a toggle switch and
 * status texts. It is bound to two variables: a SettingsFlagsModel through setViewModel and a
 * SharePanelModel through setTitleBar.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SettingsFlagsModel;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.meldatro.meldatro.ui_views.RadarView;

public abstract class HomeBinding extends ViewDataBinding {
    public final LinearLayout llContainer;
    public final BatteryView batteryView;
    public final ToolbarBinding headerBinding;
    public final ConstraintLayout clContent;
    public final LinearLayout llBottom;
    public final ImageView lockBody;
    public final ImageView shackle;
    public final TextView tvTitle;
    public final RadarView scanView;
    public final SwitchButton antiLostSwitch;
    public final TextView disconnectedTip;
    public final TextView tvValue2;
    public SettingsFlagsModel viewModel;
    public SharePanelModel model;

    /**
     * Several views are stored under names that differ from their parameters. ivIcon1 becomes
     * lockBody, ivIcon2 shackle, radarView scanView, switchToggle antiLostSwitch and tvValue1
     * disconnectedTip, so match the fields by argument position when changing the order.
     */
    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout llContainer
            , BatteryView batteryView
            , LinearLayout llTop
            , ToolbarBinding headerBinding
            , ConstraintLayout clContent
            , LinearLayout llBottom
            , ImageView ivIcon1
            , ImageView ivIcon2
            , TextView tvTitle
            , RadarView radarView
            , SwitchButton switchToggle
            , TextView tvValue1
            , TextView tvValue2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
        this.batteryView = batteryView;
        this.headerBinding = headerBinding;
        // Registering the included header as a contained binding routes rebinds requested by the
        // header through this binding.
        setContainedBinding(this.headerBinding);
        this.clContent = clContent;
        this.llBottom = llBottom;
        this.lockBody = ivIcon1;
        this.shackle = ivIcon2;
        this.tvTitle = tvTitle;
        this.scanView = radarView;
        this.antiLostSwitch = switchToggle;
        this.disconnectedTip = tvValue1;
        this.tvValue2 = tvValue2;
    }

    public abstract void setViewModel(SettingsFlagsModel viewModel);

    /**
     * Takes a SharePanelModel, the same type that ToolbarBinding.setModel receives in other
     * screens of this package.
     */
    public abstract void setTitleBar(SharePanelModel model);


}
