/*
 * Abstract base holding a SharePanelModel field for a switch layout; the constructor passes only
 * the component, root and field count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SwitchBinding2 extends ViewDataBinding {

  public SwitchBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout container, LinearLayout rowFirst,
      SwitchCompat switchView) {
    super(bindingComponent, root, localFieldCount);
  }

  public app.device.control.SharePanelModel model;
}
