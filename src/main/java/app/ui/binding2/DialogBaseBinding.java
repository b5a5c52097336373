/*
 * Abstract binding base for a dialog layout; it declares no view fields or variables and only
 * forwards the binding component, root view and observed-field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DialogBaseBinding extends ViewDataBinding {

  /**
   * localFieldCount sets how many observable listener slots a subclass may register through
   * ViewDataBinding.
   */
  public DialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.Button cancel, android.widget.Button confirm, android.widget.TextView contentText, android.widget.FrameLayout inputLayout, android.widget.ImageView pwdEye, android.widget.ImageView pwdEyeSecond, android.widget.ImageView pwdEyeThird, android.widget.RelativeLayout selectLayout, android.widget.TextView selectText, android.widget.TextView titleText, android.widget.TextView titleTextSecond, android.widget.TextView titleTextThird, android.widget.TextView tipText) {
    super(bindingComponent, root, localFieldCount);
  }

}
