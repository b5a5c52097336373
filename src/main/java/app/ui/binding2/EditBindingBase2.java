/*
 * Abstract binding base for a single-field edit screen. It keeps the input EditText, a status
 * TextView and a WifiNameViewModel, which subclasses assign through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.control.WifiNameViewModel;

public abstract class EditBindingBase2 extends ViewDataBinding {

    public final EditText etInput;

    public final TextView statusText;

    public WifiNameViewModel model;

    /**
     * The third argument goes straight to ViewDataBinding, where it is the number of observable
     * fields the binding tracks.
     */
    public EditBindingBase2(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, Button closeBtn, EditText input, ImageView passwordImage, TextView status) {
        super(dataBinding, view, bindingId);
        this.etInput = input;
        this.statusText = status;
    }

    public abstract void setModel(WifiNameViewModel wifiNameViewModel);
}
