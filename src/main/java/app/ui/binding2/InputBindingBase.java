/*
 * Holds a text input, a submit button and an error label, together with the SharePanelModel bound
 * as the user variable. Subclasses supply the views and implement setUser.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class InputBindingBase extends ViewDataBinding {
    public SharePanelModel user;
    public final EditText etInput;
    public final Button btnSubmit;
    public final TextView tvError;

    public InputBindingBase(android.databinding.DataBindingComponent o, View view, int n, final EditText etInput, final Button btnSubmit, final TextView tvError) {
        super(o, view, n);
        this.etInput = etInput;
        this.btnSubmit = btnSubmit;
        this.tvError = tvError;
    }

    public abstract void setUser(final SharePanelModel p0);
}
