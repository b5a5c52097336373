/*
 * Abstract base for a form layout with a submit button, two EditText inputs, an icon, and label,
 * hint and error texts, bound to a LoginWithCodePresenter as formState. Subclasses implement
 * setFormState.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.control.LoginWithCodePresenter;

public abstract class InputFormBinding extends ViewDataBinding {

    public LoginWithCodePresenter formState;
    public final Button submitButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView errorText;

    /**
     * Parameters follow a fixed positional order. unusedImage2 arrives between iconImage and
     * labelText and is not kept, but callers must still pass a value in that position so the later
     * views line up.
     */
    public InputFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button button, EditText firstInput, EditText secondInput,
                               ImageView iconImage, ImageView unusedImage2,
                               TextView labelText, TextView hintText, TextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public abstract void setFormState(LoginWithCodePresenter formState);

}
