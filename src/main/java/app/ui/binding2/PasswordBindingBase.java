/*
 * Holds two password inputs, new and confirm, and the SharePanelModel bound as the user variable.
 * Subclasses pass the button and inputs in the constructor's positional order.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.device.control.SharePanelModel;

public abstract class PasswordBindingBase extends ViewDataBinding {
    public SharePanelModel user;
    public final EditText etConfirmPassword;
    public final EditText etNewPassword;

    /**
     * etNewPassword is the last EditText parameter. The EditText before it is not kept as a field.
     */
    public PasswordBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final Button button, final EditText etConfirmPassword, final EditText editText, final EditText etNewPassword) {
        super(o, view, n);
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
    }

    public abstract void setUser(final SharePanelModel p0);
}
