/*
 * Abstract binding base for a switch settings screen, exposing auto-open, fingerprint and
 * hold-open layouts and the hold-open SwitchCompat as public final fields, with a SharePanelModel
 * variable that subclasses set through setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class SwitchSettingsBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.LinearLayout autoOpenLayout;
  public final android.widget.LinearLayout fingerprintLayout;
  public final android.widget.LinearLayout holdOpenLayout;
  public final android.support.v7.widget.SwitchCompat holdOpenSwitch;
  // variables
  public SharePanelModel viewModel;

  /**
   * Fields are filled by parameter name, so a subclass passes the auto-open, fingerprint and
   * hold-open layouts and then the switch, in that order.
   */
  public SwitchSettingsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.LinearLayout autoOpenLayout, android.widget.LinearLayout fingerprintLayout, android.widget.LinearLayout holdOpenLayout, android.support.v7.widget.SwitchCompat holdOpenSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.autoOpenLayout = autoOpenLayout;
    this.fingerprintLayout = fingerprintLayout;
    this.holdOpenLayout = holdOpenLayout;
    this.holdOpenSwitch = holdOpenSwitch;
  }
  public abstract void setViewModel(SharePanelModel viewModel);

}
