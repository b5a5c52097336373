/*
 * Abstract base keeping a SwipeMenuRecyclerView and a SharePanelModel; WifiListBinding implements
 * setModel, and of the button and list passed in, only the list is stored as a field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

  public SwipeRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button callButton, SwipeMenuRecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
  public final SwipeMenuRecyclerView recyclerView;

  public abstract void setModel(app.device.control.SharePanelModel deviceInfo);

  public app.device.control.SharePanelModel model;
}
