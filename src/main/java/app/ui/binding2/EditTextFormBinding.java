/*
 * Abstract base for a form binding with three password inputs. It keeps the inputs in final
 * fields, holds a bindable SharePanelModel, and leaves setModel to subclasses such as
 * ChangePasswordBinding.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.device.control.SharePanelModel;

public abstract class EditTextFormBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;
    // views
    @NonNull
    public final EditText etConfirmPwd;
    @NonNull
    public final EditText etOldPwd;
    @NonNull
    public final EditText etNewPwd;

    public EditTextFormBinding(android.databinding.DataBindingComponent bindingComponent,
                               View root,
                               int localFieldCount,
                               Button modeReceive,
                               EditText confirmPwdInput,
                               EditText oldPwdInput,
                               EditText passwordInput) {
        super(bindingComponent, root, localFieldCount);
        // The three EditText arguments share a type, so callers must pass them in exactly this
        // order: confirm, old, then new.
        this.etConfirmPwd = confirmPwdInput;
        this.etOldPwd = oldPwdInput;
        this.etNewPwd = passwordInput;
    }

    /**
     * ChangePasswordBinding implements this by storing the model, marking bit 0x1 dirty and
     * requesting a rebind.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
