/*
 * Abstract base that keeps the RecyclerView of a refreshable list and a VisibilityView model for
 * subclasses to set through setModel; of the two views passed in, only the RecyclerView is stored
 * as a field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {

  public RefreshListBinding3(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
  public final RecyclerView recyclerView;

  public abstract void setModel(app.device.control.VisibilityView deviceInfo);

  public app.device.control.VisibilityView model;
}
