/*
 * Abstract base that keeps one FrameLayout and a DeviceStatusModel; subclasses implement setModel,
 * and getModel returns whatever the model field currently holds, which is null until something
 * sets it.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import app.device.control.DeviceStatusModel;

public abstract class FrameBinding3 extends ViewDataBinding {

  public FrameBinding3(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout frameLayout) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
  }
  public DeviceStatusModel model;
  public final FrameLayout frameLayout;

  public abstract void setModel(DeviceStatusModel model);

  public DeviceStatusModel getModel() {
    return model;
  }
}
