/*
 * Abstract binding base for a list item with an icon, a container and a title, bound to a
 * PinInputState model that subclasses set through setModel.
 */
package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.PinInputState;

public abstract class ListItemBinding extends ViewDataBinding {
  public ListItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      final ImageView iconImage, final LinearLayout container, final TextView titleText) {
    // The local field count fixes how many observables a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
  }
  public final ImageView iconImage;
  public final LinearLayout container;
  public final TextView titleText;
  public PinInputState model;
  public abstract void setModel(PinInputState model);
}
