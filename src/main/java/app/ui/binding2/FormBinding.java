package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.binding.ToolbarBinding;

public abstract class FormBinding extends ViewDataBinding {

  public FormBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton,
      TextView titleText, EditText firstEdit, EditText secondEdit, ToolbarBinding headerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.headerBinding = headerBinding;
    setContainedBinding(this.headerBinding);
  }
  public final EditText firstEdit;
  public final EditText secondEdit;
  public final ToolbarBinding headerBinding;

  public abstract void setModel(app.device.control.SharePanelModel deviceInfo);

  public app.device.control.SharePanelModel model;
}
