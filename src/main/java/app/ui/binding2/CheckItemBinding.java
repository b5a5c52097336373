/*
 * Holds the check box, item layout and icon views of a device list item, together with a
 * GroupDeviceItemModel field. The base constructor stores the views, and a concrete subclass
 * supplies setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.device.control.GroupDeviceItemModel;

public abstract class CheckItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final RelativeLayout itemLayout;

  public final ImageView itemIcon;

  public GroupDeviceItemModel mViewModel;

  public CheckItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RelativeLayout itemLayout, ImageView itemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.itemIcon = itemIcon;
  }

  public abstract void setViewModel(GroupDeviceItemModel viewModel);
}
