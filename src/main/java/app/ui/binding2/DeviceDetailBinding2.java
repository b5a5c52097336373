package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DeviceDetailBinding2 extends ViewDataBinding {

  public DeviceDetailBinding2(Object bindingComponent, View root, int localFieldCount,
      Button callButton, Button contactButton, TextView everyDay, TextView backName,
      LinearLayout editView, TextView detailName,
      TextView detailTime, TextView deviceNameText, TextView homeCategoryText,
      TextView loginUsernameText, TextView originText, TextView receiveCall, TextView receiveSms) {
    super(bindingComponent, root, localFieldCount);
    this.firstButton = callButton;
    this.secondButton = contactButton;
    this.firstText = everyDay;
    this.secondText = backName;
    this.container = editView;
    this.thirdText = detailName;
    this.fourthText = detailTime;
    this.fifthText = deviceNameText;
    this.sixthText = homeCategoryText;
    this.seventhText = loginUsernameText;
    this.eighthText = receiveCall;
    this.ninthText = receiveSms;
  }
  public final Button firstButton;
  public final Button secondButton;
  public final TextView firstText;
  public final TextView secondText;
  public final LinearLayout container;
  public final TextView thirdText;
  public final TextView fourthText;
  public final TextView fifthText;
  public final TextView sixthText;
  public final TextView seventhText;
  public final TextView eighthText;
  public final TextView ninthText;

  public abstract void setModel(app.device.control.SharePanelModel deviceInfo);

  public app.device.control.SharePanelModel model;
}
