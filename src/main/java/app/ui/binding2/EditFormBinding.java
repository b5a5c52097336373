/*
 * Abstract data-binding type for an edit form, exposing a confirm button, two inputs, two counter
 * labels and a back label as public fields. Subclasses supply setFormViewModel to attach a
 * LoginPresenter, held in mFormViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.device.control.LoginPresenter;

public abstract class EditFormBinding extends ViewDataBinding {
    public final Button btnEditOk;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final TextView tvCount;
    public final TextView tvSignCount;
    public final TextView tvEditBack;
    public LoginPresenter mFormViewModel;



    public abstract void setFormViewModel(LoginPresenter vm);

    public EditFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                           Button btnEditOk, EditText etNickname, EditText etSignature,
                           TextView tvCount, TextView tvSignCount, TextView tvEditBack) {
        super(bindingComponent, root, localFieldCount);
        this.btnEditOk = btnEditOk;
        // etNickname is published as nameInput and etSignature as phoneInput, so code using this
        // binding reads those field names, not the parameter names.
        this.nameInput = etNickname;
        this.phoneInput = etSignature;
        this.tvCount = tvCount;
        this.tvSignCount = tvSignCount;
        this.tvEditBack = tvEditBack;
    }

}
