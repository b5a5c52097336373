/*
 * Declares an abstract data-binding base for a device detail layout. It holds final references to
 * two buttons, a title, an icon, a root layout and eight info text views. A deviceInfo field is
 * meant to be filled through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class DeviceDetailBinding extends ViewDataBinding {

    public SharePanelModel deviceInfo;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final TextView tvTitle;
    public final ImageView ivIcon;
    public final LinearLayout rootLayout;
    public final TextView tvInfo1;
    public final TextView tvInfo2;
    public final TextView tvInfo3;
    public final TextView tvInfo4;
    public final TextView tvInfo5;
    public final TextView tvInfo6;
    public final TextView tvInfo7;
    public final TextView tvInfo8;

    public DeviceDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnPrimary, Button btnSecondary, TextView tvTitle, ImageView ivIcon, LinearLayout rootLayout, TextView tvInfo1, TextView tvInfo2, TextView tvInfo3, TextView tvInfo4, TextView tvInfo5, TextView tvInfo6, TextView tvInfo7, TextView tvInfo8) {
        // The constructor only stores the views it is handed and binds no data, so each view shows
        // what the layout defined until a subclass runs its bindings.
        super(bindingComponent, root, localFieldCount);
        this.btnPrimary = (android.widget.Button) btnPrimary;
        this.btnSecondary = (android.widget.Button) btnSecondary;
        this.tvTitle = (android.widget.TextView) tvTitle;
        this.ivIcon = (android.widget.ImageView) ivIcon;
        this.rootLayout = (android.widget.LinearLayout) rootLayout;
        this.tvInfo1 = (android.widget.TextView) tvInfo1;
        this.tvInfo2 = (android.widget.TextView) tvInfo2;
        this.tvInfo3 = (android.widget.TextView) tvInfo3;
        this.tvInfo4 = (android.widget.TextView) tvInfo4;
        this.tvInfo5 = (android.widget.TextView) tvInfo5;
        this.tvInfo6 = (android.widget.TextView) tvInfo6;
        this.tvInfo7 = (android.widget.TextView) tvInfo7;
        this.tvInfo8 = (android.widget.TextView) tvInfo8;
    }

    /**
     * deviceInfo is not assigned anywhere in this class, so it stays null until an implementation
     * of this setter or other code sets it.
     */
    public abstract void setDeviceInfo(SharePanelModel DeviceInfo);
}
