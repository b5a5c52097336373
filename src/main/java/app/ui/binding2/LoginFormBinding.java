/*
 * Abstract base for a login layout that holds only a SharePanelModel field; its constructor passes
 * just the component, root and local field count on to ViewDataBinding and stores none of the
 * views as fields.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class LoginFormBinding extends ViewDataBinding {

  public LoginFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, EditText firstEdit,
      EditText secondEdit, Button loginButton, TextView registerNow,
      TextView resetButton) {
    super(bindingComponent, root, localFieldCount);
  }

  public app.device.control.SharePanelModel model;
}
