package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.WeekItemView;
import app.device.control.SharePanelModel;

public abstract class WeekScheduleBinding extends ViewDataBinding {

    public final TextView titleView;
    public final FrameLayout frameContainer;
    public final EditText inputText;
    public final LinearLayout contentLayout;
    public final TextView summaryView;
    public final WeekItemView weekView;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final SwitchCompat toggleOne;
    public final SwitchCompat toggleTwo;
    public final TextView labelOne;
    public final TextView labelTwo;
    public SharePanelModel model;

    public WeekScheduleBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView title, FrameLayout container, FrameLayout imgOne, EditText etValueText, FrameLayout imgTwo, LinearLayout contentRoot, TextView tvSummary, WeekItemView weekly, RelativeLayout rowOne, RelativeLayout rowTwo, FrameLayout imgThree, SwitchCompat scValueOne, SwitchCompat scValueTwo, TextView tvLabelOne, TextView tvLabelTwo, FrameLayout imgFour, FrameLayout imgFive, LinearLayout weeklyContainer, FrameLayout imgSix, FrameLayout imgSeven) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.frameContainer = container;
        this.inputText = etValueText;
        this.contentLayout = contentRoot;
        this.summaryView = tvSummary;
        this.weekView = weekly;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.toggleOne = scValueOne;
        this.toggleTwo = scValueTwo;
        this.labelOne = tvLabelOne;
        this.labelTwo = tvLabelTwo;
    }

    public abstract void setModel(SharePanelModel model);

}
