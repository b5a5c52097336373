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

    public final Button actionButton;

    public final TextView captionText;

    public final LinearLayout detailsLayout;

    public final TextView footerText;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final TextView labelText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView hintText;

    public SharePanelModel model;

    public DetailBindingBase(Object dataBinding, View view, int bindingId, Button nextBtn, TextView caption, FrameLayout icon, ImageView iconImage, TextView title, LinearLayout detailsLayout, TextView label, TextView value, TextView hint, TextView status, TextView subtitle, TextView footer) {
        super(dataBinding, view, bindingId);
        this.actionButton = nextBtn;
        this.captionText = caption;
        this.frameLayout = icon;
        this.iconImage = iconImage;
        this.titleText = title;
        this.detailsLayout = detailsLayout;
        this.labelText = label;
        this.valueText = value;
        this.hintText = hint;
        this.statusText = status;
        this.subtitleText = subtitle;
        this.footerText = footer;
    }

    public abstract void setModel(SharePanelModel sharePanelModel);
}
