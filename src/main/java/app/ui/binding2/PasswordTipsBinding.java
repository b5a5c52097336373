/*
 * Declares the dot view and the two text views of a password tips layout, together with a
 * PasswordInputBase field. The base constructor stores the views, and a concrete subclass supplies
 * setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.device.control.PasswordInputBase;
import com.meldatro.meldatro.ui_views.PasswordTipsDotView;

public abstract class PasswordTipsBinding extends ViewDataBinding {
  public final PasswordTipsDotView tipsDotView;

  public final TextView tipsLeftText;

  public final TextView tipsRightText;

  public PasswordInputBase mViewModel;

  public PasswordTipsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      PasswordTipsDotView tipsDotView, TextView tipsLeftText, TextView tipsRightText) {
    // _localFieldCount sizes the superclass table of observable listeners that a subclass
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsDotView = tipsDotView;
    this.tipsLeftText = tipsLeftText;
    this.tipsRightText = tipsRightText;
  }

  public abstract void setViewModel(PasswordInputBase viewModel);
}
