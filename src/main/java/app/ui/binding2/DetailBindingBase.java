/*
 * Abstract data-binding base for a detail panel. The constructor stores the twelve widget
 * references it receives in public final fields. The mutable model field holds a SharePanelModel,
 * which concrete subclasses assign through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class DetailBindingBase extends ViewDataBinding {

    public final Button acquireButton;

    public final TextView repeatIcon;

    public final LinearLayout scheduleView;

    public final TextView usageTimeLabel;

    public final FrameLayout frameLayout;

    public final ImageView qrImage;

    public final TextView timeZoneText;

    public final TextView statusText;

    public final TextView usageView;

    public final TextView keyNameText;

    public final TextView timeText;

    public final TextView timeRangeText;

    public SharePanelModel model;

    /**
     * Arguments are matched by position, not by name: nextBtn becomes acquireButton, caption
     * repeatIcon, icon frameLayout, iconImage qrImage, title keyNameText, detailsLayout
     * scheduleView, label timeZoneText, value timeText, hint timeRangeText, status statusText,
     * subtitle usageView and footer usageTimeLabel. Callers must therefore pass the views in
     * exactly this order.
     */
    public DetailBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, Button nextBtn, TextView caption, FrameLayout icon, ImageView iconImage, TextView title, LinearLayout detailsLayout, TextView label, TextView value, TextView hint, TextView status, TextView subtitle, TextView footer) {
        super(dataBinding, view, bindingId);
        this.acquireButton = nextBtn;
        this.repeatIcon = caption;
        this.frameLayout = icon;
        this.qrImage = iconImage;
        this.keyNameText = title;
        this.scheduleView = detailsLayout;
        this.timeZoneText = label;
        this.timeText = value;
        this.timeRangeText = hint;
        this.statusText = status;
        this.usageView = subtitle;
        this.usageTimeLabel = footer;
    }

    public abstract void setModel(SharePanelModel sharePanelModel);
}
