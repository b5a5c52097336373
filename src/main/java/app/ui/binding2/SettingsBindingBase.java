/*
 * Holds the views of a settings list: nine LinearLayout rows, four SwitchCompat toggles and a
 * label, all bound to a SharePanelModel view model. The constructor stores each parameter in the
 * field of the same name, so subclasses must pass views in exactly this order. Field names number
 * rows and switches separately, so switchOne sits between itemRoot and itemTwo rather than inside
 * any numbered row. The view model stays null until setViewModel is implemented and called.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public SharePanelModel viewModel;
    public final LinearLayout itemRoot;
    public final SwitchCompat switchOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;
    public final SwitchCompat switchTwo;
    public final LinearLayout itemFour;
    public final LinearLayout itemFive;
    public final SwitchCompat switchThree;
    public final TextView tvLabel;
    public final LinearLayout itemSix;
    public final LinearLayout itemSeven;
    public final LinearLayout itemEight;
    public final LinearLayout itemNine;
    public final SwitchCompat switchFour;

    public SettingsBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final LinearLayout itemRoot, final SwitchCompat switchOne, final LinearLayout itemTwo, final LinearLayout itemThree, final SwitchCompat switchTwo, final LinearLayout itemFour, final LinearLayout itemFive, final SwitchCompat switchThree, final TextView tvLabel, final LinearLayout itemSix, final LinearLayout itemSeven, final LinearLayout itemEight, final LinearLayout itemNine, final SwitchCompat switchFour) {
        super(o, view, n);
        this.itemRoot = itemRoot;
        this.switchOne = switchOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.switchTwo = switchTwo;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.switchThree = switchThree;
        this.tvLabel = tvLabel;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.switchFour = switchFour;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(final SharePanelModel p0);
}
