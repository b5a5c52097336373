package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import app.device.control.SharePanelModel;

public abstract class NumberPickerBinding extends ViewDataBinding {

    public final EditText inputText;
    public final NumberPicker picker;
    public final RelativeLayout container;
    public final SwitchCompat toggle;
    public SharePanelModel model;

    public NumberPickerBinding(Object bindingComponent, View root, int localFieldCount,
                               EditText inputText, NumberPicker picker, RelativeLayout container, SwitchCompat scValue) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.picker = picker;
        this.container = container;
        this.toggle = scValue;
    }

    public abstract void setModel(SharePanelModel model);

}
