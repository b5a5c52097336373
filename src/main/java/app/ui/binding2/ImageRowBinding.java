/*
 * Base binding for three rows, each with an icon, plus a SharePanelModel that a subclass's
 * setModel fills.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView ivIcon1;
    public final ImageView ivIcon2;
    public final ImageView ivIcon3;
    public final LinearLayout llRow1;
    public final LinearLayout llRow2;
    public final LinearLayout llRow3;
    public SharePanelModel model;

    /**
     * The row layouts are renamed when stored: visitorSetting becomes llRow1, callLt llRow2 and
     * monitorLt llRow3. The argument order therefore decides which row each field holds.
     */
    public ImageRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivIcon1
            , ImageView ivIcon2
            , ImageView ivIcon3
            , LinearLayout visitorSetting
            , LinearLayout callLt
            , LinearLayout monitorLt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.llRow1 = visitorSetting;
        this.llRow2 = callLt;
        this.llRow3 = monitorLt;
    }

    public abstract void setModel(SharePanelModel model);


}
