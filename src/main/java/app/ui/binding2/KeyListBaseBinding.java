/*
 * Abstract binding base holding a RecyclerView named keyList and a SharePanelModel variable;
 * subclasses pass the list view up and implement setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class KeyListBaseBinding extends ViewDataBinding {
  // views
  public final android.support.v7.widget.RecyclerView keyList;
  // variables
  public SharePanelModel viewModel;

  public KeyListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.support.v7.widget.RecyclerView keyList) {
    super(bindingComponent, root, localFieldCount);
    this.keyList = keyList;
  }
  public abstract void setViewModel(SharePanelModel viewModel);

}
