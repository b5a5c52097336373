package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.PasswordInputBase;

public abstract class ParentPasswordBindingBase extends ViewDataBinding {

    public final PasswordTipsBinding tipsBinding;

    public PasswordInputBase model;

    public ParentPasswordBindingBase(Object dataBinding, View view, int bindingId, PasswordTipsBinding passwordTipsBinding) {
        super(dataBinding, view, bindingId);
        tipsBinding = passwordTipsBinding;
        if (tipsBinding != null) {
            tipsBinding.mContainingBinding = this;
        }
    }

    public abstract void setModel(PasswordInputBase passwordInputBase);
}
