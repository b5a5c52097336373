/*
 * Abstract binding base holding a LinearLayout and a SwitchCompat, with a SharePanelModel
 * variable; subclasses supply the views through the constructor and implement setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class SwitchBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.LinearLayout layout;
  public final android.support.v7.widget.SwitchCompat toggleSwitch;
  // variables
  public SharePanelModel viewModel;

  public SwitchBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.LinearLayout layout, android.support.v7.widget.SwitchCompat toggleSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.layout = layout;
    this.toggleSwitch = toggleSwitch;
  }
  public abstract void setViewModel(SharePanelModel viewModel);

}
