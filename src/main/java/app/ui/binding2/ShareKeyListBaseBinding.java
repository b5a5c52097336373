/*
 * Abstract binding base for a shared key list screen. It exposes the icon, name text,
 * noShareKeyTips text, swipe-menu RecyclerView and SmartRefreshLayout as public final fields, with
 * a SharePanelModel variable. Subclasses map these views and implement setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class ShareKeyListBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView iconView;
  public final android.widget.TextView nameText;
  public final android.widget.TextView noShareKeyTips;
  public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView swipeRecyclerView;
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout;
  // variables
  public SharePanelModel viewModel;

  /**
   * Each argument is stored under the field of the same name, so callers must follow this
   * parameter order, not the layout's slot numbers.
   */
  public ShareKeyListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.ImageView iconView, android.widget.TextView nameText, android.widget.TextView noShareKeyTips, com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView swipeRecyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.noShareKeyTips = noShareKeyTips;
    this.swipeRecyclerView = swipeRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
  public abstract void setViewModel(SharePanelModel viewModel);

}
