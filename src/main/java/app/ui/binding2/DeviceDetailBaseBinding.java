package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.VisibilityView;

public abstract class DeviceDetailBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView firstIcon;
  public final android.widget.ImageView secondIcon;
  public final android.widget.ImageView thirdIcon;
  public final android.widget.ImageView fourthIcon;
  public final android.widget.RelativeLayout iconContainer;
  public final android.widget.TextView titleText;
  public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView deviceRecyclerView;
  public final android.widget.TextView subtitleText;
  // variables
  public VisibilityView viewModel;

  public DeviceDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
      , android.widget.ImageView firstIcon, android.widget.ImageView secondIcon, android.widget.ImageView thirdIcon, android.widget.ImageView fourthIcon, android.widget.RelativeLayout iconContainer, android.widget.TextView titleText, com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView deviceRecyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeTarget, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.iconContainer = iconContainer;
    this.titleText = titleText;
    this.deviceRecyclerView = deviceRecyclerView;
    this.subtitleText = subtitleText;
  }
  public abstract void setViewModel(VisibilityView viewModel);

}
