/*
 * Abstract binding base that keeps four LinearLayout rows of a layout and a PopupHolder variable,
 * and leaves the setter that applies the variable to subclasses.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.PopupHolder;

public abstract class FourRowBinding extends ViewDataBinding {
    public PopupHolder deviceInfo;
    public final LinearLayout rowFirst;
    public final LinearLayout rowFourth;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;

    /**
     * The four layouts are kept as rowFirst to rowFourth in argument order.
     */
    public FourRowBinding(android.databinding.DataBindingComponent obj, View view, int i2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        super(obj, view, i2);
        this.rowFirst = linearLayout;
        this.rowSecond = linearLayout2;
        this.rowThird = linearLayout3;
        this.rowFourth = linearLayout4;
    }

    public abstract void setDeviceInfo(PopupHolder popupHolder);
}
