/*
 * Abstract binding base that holds a detail screen's two buttons, its texts and one LinearLayout
 * as public final fields. It leaves setting the SharePanelModel to a subclass through setTitleBar.
 * The constructor passes only the component, root and field count to ViewDataBinding and then
 * assigns each view once.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DeviceDetailBinding2 extends ViewDataBinding {

  public DeviceDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button callButton, Button contactButton, TextView everyDay, TextView backName,
      LinearLayout editView, TextView detailName,
      TextView detailTime, TextView deviceNameText, TextView homeCategoryText,
      TextView loginUsernameText, TextView originText, TextView receiveCall, TextView receiveSms) {
    super(bindingComponent, root, localFieldCount);
    // Parameters are stored under differently named fields in a fixed order, for example
    // callButton into btnPrimary and editView into layoutTime, so a subclass must pass its views
    // in exactly this order.
    this.btnPrimary = callButton;
    this.btnSecondary = contactButton;
    this.layoutDate = everyDay;
    this.tvKeyName = backName;
    this.layoutTime = editView;
    this.tvTimeZone = detailName;
    this.tvDate = detailTime;
    this.tvTime = deviceNameText;
    this.tvAccessCode = homeCategoryText;
    this.tvStatus = loginUsernameText;
    this.layoutUsageType = receiveCall;
    this.tvTimeLabel = receiveSms;
  }
  public final Button btnPrimary;
  public final Button btnSecondary;
  public final TextView layoutDate;
  public final TextView tvKeyName;
  public final LinearLayout layoutTime;
  public final TextView tvTimeZone;
  public final TextView tvDate;
  public final TextView tvTime;
  public final TextView tvAccessCode;
  public final TextView tvStatus;
  public final TextView layoutUsageType;
  public final TextView tvTimeLabel;

  public abstract void setTitleBar(app.device.control.SharePanelModel deviceInfo);

  /**
   * Holds the model that setTitleBar implementations store; this base class does not read it
   * itself.
   */
  public app.device.control.SharePanelModel model;
}
