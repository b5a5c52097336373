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
    public final ImageView ivIcon1;
    public final ImageView ivIcon2;
    public final TextView tvTitle;
    public final RadarView radarView;
    public final SwitchButton switchButton;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public SettingsFlagsModel itemModel;
    public SharePanelModel model;

    public HomeBinding(Object bindingComponent, View root, int localFieldCount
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
        setContainedBinding(this.headerBinding);
        this.clContent = clContent;
        this.llBottom = llBottom;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.tvTitle = tvTitle;
        this.radarView = radarView;
        this.switchButton = switchToggle;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
    }

    public abstract void setItemModel(SettingsFlagsModel itemModel);

    public abstract void setModel(SharePanelModel model);


}
