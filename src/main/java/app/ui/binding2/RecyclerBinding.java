/*
 * Abstract base holding a RecyclerView and a SharePanelModel; DeviceListBinding3 implements
 * setTitleBar by storing into model, setting a dirty bit and requesting a rebind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBinding extends ViewDataBinding {

  public RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
  public final RecyclerView recyclerView;

  public abstract void setTitleBar(app.device.control.SharePanelModel deviceInfo);

  public app.device.control.SharePanelModel model;
}
