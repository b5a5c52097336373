/*
 * Holds the views and the UserNameHolder variable for a layout with a text input, a save button, a
 * clear icon and a hint label. Subclasses must pass the views in the order the constructor
 * declares them.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.UserNameHolder;

public abstract class EditBindingBase extends ViewDataBinding {
    public UserNameHolder settings;
    public final EditText etInput;
    public final Button btnSave;
    public final ImageView ivClear;
    public final TextView tvHint;

    public EditBindingBase(android.databinding.DataBindingComponent o, View view, int n, final EditText etInput, final Button btnSave, final ImageView ivClear, final LinearLayout linearLayout, final TextView tvHint) {
        super(o, view, n);
        this.etInput = etInput;
        this.btnSave = btnSave;
        this.ivClear = ivClear;
        this.tvHint = tvHint;
    }

    /**
     * Implementations are expected to store the holder and schedule a rebind.
     */
    public abstract void setSettings(final UserNameHolder p0);
}
