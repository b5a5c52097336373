/*
 * Abstract binding base for a parent-password screen. It wraps a PasswordTipsBinding child and
 * holds a PasswordInputBase, which subclasses assign through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.PasswordInputBase;

public abstract class ParentPasswordBindingBase extends ViewDataBinding {

    public final PasswordTipsBinding passwordTips;

    public PasswordInputBase model;

    public ParentPasswordBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, PasswordTipsBinding passwordTipsBinding) {
        super(dataBinding, view, bindingId);
        passwordTips = passwordTipsBinding;
        // The child is registered as a contained binding only when present, so its rebind requests
        // are routed through this binding.
        if (passwordTips != null) {
            setContainedBinding(passwordTips);
        }
    }

    public abstract void setModel(PasswordInputBase passwordInputBase);
}
