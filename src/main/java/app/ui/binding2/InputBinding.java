/*
 * Abstract data-binding base for an input form with an edit text and a hint label, carrying a
 * Wi-Fi name view model in the input field; subclasses implement setInput. The constructor also
 * receives a button but keeps only the edit text and the hint view.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.device.control.WifiNameViewModel;

public abstract class InputBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView hintView;
    public WifiNameViewModel input;

    public InputBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button loginButton, EditText editText, TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.hintView = hintView;
    }

    public abstract void setInput(WifiNameViewModel input);
}
