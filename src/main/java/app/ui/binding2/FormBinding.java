/*
 * Abstract base for a form layout that keeps two EditTexts and an included header binding, and
 * leaves setting the SharePanelModel to subclasses through setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.binding.ToolbarBinding;

public abstract class FormBinding extends ViewDataBinding {

  public FormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton,
      TextView titleText, EditText firstEdit, EditText secondEdit, ToolbarBinding headerBinding) {
    super(bindingComponent, root, localFieldCount);
    // firstEdit is kept as memoInput and secondEdit as mobileInput, so callers must pass them in
    // that order.
    this.memoInput = firstEdit;
    this.mobileInput = secondEdit;
    this.headerBinding = headerBinding;
    // Because the base registers the header as a contained binding, subclasses do not have to.
    setContainedBinding(this.headerBinding);
  }
  public final EditText memoInput;
  public final EditText mobileInput;
  public final ToolbarBinding headerBinding;

  public abstract void setViewModel(app.device.control.SharePanelModel viewModel);

  public app.device.control.SharePanelModel viewModel;
}
