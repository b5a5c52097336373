/*
 * Declares the root layout, BatteryView and LockView references of a lock and battery layout,
 * together with a TextPairModel field. The base constructor stores those views, and a concrete
 * subclass supplies setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.TextPairModel;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.zhpan.lockview.view.LockView;

public abstract class LockBatteryBinding extends ViewDataBinding {
  public final LinearLayout layoutRoot;

  public final BatteryView batteryView;

  public final LockView lockView;

  public TextPairModel mViewModel;

  public LockBatteryBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, BatteryView batteryView, ImageView imageView2, LockView lockView,
      LinearLayout passwordLayout, TextView badgeText) {
    // _localFieldCount sizes the superclass table of observable listeners that a subclass
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.batteryView = batteryView;
    this.lockView = lockView;
  }

  public abstract void setViewModel(TextPairModel viewModel);
}
