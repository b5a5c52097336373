/*
 * Abstract holder for a layout with a text input, a NumberPicker, a share area and a subscribe
 * switch. Subclasses bind a SharePanelModel through setViewModel rather than setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import app.device.control.SharePanelModel;

public abstract class NumberPickerBinding extends ViewDataBinding {

    public final EditText etInput;
    public final NumberPicker numberPicker;
    public final RelativeLayout btnShare;
    public final SwitchCompat switchSubscribe;
    public SharePanelModel model;

    public NumberPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               EditText inputText, NumberPicker picker, RelativeLayout container, SwitchCompat scValue) {
        super(bindingComponent, root, localFieldCount);
        // Views are stored by constructor position: inputText becomes etInput, container becomes
        // btnShare and scValue becomes switchSubscribe.
        this.etInput = inputText;
        this.numberPicker = picker;
        this.btnShare = container;
        this.switchSubscribe = scValue;
    }

    public abstract void setViewModel(SharePanelModel model);

}
