/*
 * Abstract data binding base for a device detail screen that exposes its icons, title, label and
 * swipe-menu list as public final view fields, plus a VisibilityView variable. A concrete subclass
 * finds the views, passes them up through the constructor, and implements setViewModel for the
 * variable.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.VisibilityView;

public abstract class DeviceDetailBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView addIconView;
  public final android.widget.ImageView keyIcon;
  public final android.widget.ImageView flagIcon;
  public final android.widget.ImageView countBadge;
  public final android.widget.RelativeLayout iconContainer;
  public final android.widget.TextView titleText;
  public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView deviceRecyclerView;
  public final android.widget.TextView keyLabel;
  // variables
  public VisibilityView viewModel;

  /**
   * Views are stored by position rather than by name: firstIcon becomes addIconView, secondIcon
   * keyIcon, thirdIcon flagIcon, fourthIcon countBadge and subtitleText keyLabel, so a subclass
   * must pass them in exactly this order.
   */
  public DeviceDetailBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.ImageView firstIcon, android.widget.ImageView secondIcon, android.widget.ImageView thirdIcon, android.widget.ImageView fourthIcon, android.widget.RelativeLayout iconContainer, android.widget.TextView titleText, com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView deviceRecyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeTarget, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.addIconView = firstIcon;
    this.keyIcon = secondIcon;
    this.flagIcon = thirdIcon;
    this.countBadge = fourthIcon;
    this.iconContainer = iconContainer;
    this.titleText = titleText;
    this.deviceRecyclerView = deviceRecyclerView;
    this.keyLabel = subtitleText;
  }
  public abstract void setViewModel(VisibilityView viewModel);

}
