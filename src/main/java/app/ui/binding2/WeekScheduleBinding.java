/*
 * Abstract holder for a schedule form with date and time-zone texts, a key name input, a weekday
 * view, bind and fingerprint rows, and two switches. It also keeps the SharePanelModel that a
 * concrete binding sets through setModel.
 */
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

    public final TextView endDateText;
    public final FrameLayout endTimeView;
    public final EditText keyNameInput;
    public final LinearLayout repeatLayout;
    public final TextView summaryView;
    public final WeekItemView repeatWeekView;
    public final RelativeLayout bindButton;
    public final RelativeLayout fingerPrintLayout;
    public final SwitchCompat fingerPrintSwitch;
    public final SwitchCompat subscribeSwitch;
    public final TextView timeZoneText;
    public final TextView startDateText;
    public SharePanelModel model;

    public WeekScheduleBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               TextView title, FrameLayout container, FrameLayout imgOne, EditText etValueText, FrameLayout imgTwo, LinearLayout contentRoot, TextView tvSummary, WeekItemView weekly, RelativeLayout rowOne, RelativeLayout rowTwo, FrameLayout imgThree, SwitchCompat scValueOne, SwitchCompat scValueTwo, TextView tvLabelOne, TextView tvLabelTwo, FrameLayout imgFour, FrameLayout imgFive, LinearLayout weeklyContainer, FrameLayout imgSix, FrameLayout imgSeven) {
        super(bindingComponent, root, localFieldCount);
        // Fields are filled by argument position, not by name. title becomes endDateText,
        // container endTimeView, etValueText keyNameInput, contentRoot repeatLayout and weekly
        // repeatWeekView. Likewise rowOne becomes bindButton, rowTwo fingerPrintLayout, scValueOne
        // fingerPrintSwitch, scValueTwo subscribeSwitch, tvLabelOne timeZoneText and tvLabelTwo
        // startDateText.
        this.endDateText = title;
        this.endTimeView = container;
        this.keyNameInput = etValueText;
        this.repeatLayout = contentRoot;
        this.summaryView = tvSummary;
        this.repeatWeekView = weekly;
        this.bindButton = rowOne;
        this.fingerPrintLayout = rowTwo;
        this.fingerPrintSwitch = scValueOne;
        this.subscribeSwitch = scValueTwo;
        this.timeZoneText = tvLabelOne;
        this.startDateText = tvLabelTwo;
    }

    public abstract void setModel(SharePanelModel model);

}
