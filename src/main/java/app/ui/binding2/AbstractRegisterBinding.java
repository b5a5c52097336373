/*
 * Base binding for a register screen with no fields of its own; the constructor hands the binding
 * component, root view and tracked-field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class AbstractRegisterBinding extends ViewDataBinding {

    public AbstractRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, Button registerButton, TextView switchAccountText) {
        super(bindingComponent, view, localFieldCount);
    }
}
