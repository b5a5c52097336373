/*
 * Abstract binding base holding the root FrameLayout and a ShareStatusModel variable; subclasses
 * implement setViewModel, and getViewModel returns whatever that setter left in the public field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.ShareStatusModel;

public abstract class FrameBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.FrameLayout rootFrame;
  // variables
  public ShareStatusModel viewModel;

  public FrameBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.FrameLayout rootFrame) {
    super(bindingComponent, root, localFieldCount);
    this.rootFrame = rootFrame;
  }
  public abstract void setViewModel(ShareStatusModel viewModel);

  public ShareStatusModel getViewModel() {
    return viewModel;
  }

}
