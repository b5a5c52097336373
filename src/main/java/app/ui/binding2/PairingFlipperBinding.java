/*
 * Base binding for a pairing flow inside a ViewFlipperWithAnimation. It has two buttons, an input
 * field, an icon, a switch, title and description texts, and a SharePanelModel set through a
 * subclass's setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

public abstract class PairingFlipperBinding extends ViewDataBinding {
    public final Button btnPrimary;
    public final EditText etInput;
    public final ImageView ivIcon;
    public final SwitchCompat subscribeSwitch;
    public final Button btnSecondary;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final ViewFlipperWithAnimation flipper;
    public SharePanelModel model;

    /**
     * The switchEnable argument is stored as subscribeSwitch. The other kept views keep their
     * parameter names, so reordering arguments of the same type, such as the two buttons or the
     * two texts, would swap the views.
     */
    public PairingFlipperBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnPrimary
            , EditText etInput
            , ImageView ivLogo
            , ImageView ivIcon
            , SwitchCompat switchEnable
            , Button btnSecondary
            , TextView tvTitle
            , TextView tvDesc
            , ViewFlipperWithAnimation flipper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnPrimary = btnPrimary;
        this.etInput = etInput;
        this.ivIcon = ivIcon;
        this.subscribeSwitch = switchEnable;
        this.btnSecondary = btnSecondary;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.flipper = flipper;
    }

    public abstract void setModel(SharePanelModel model);


}
