/*
 * Abstract base for an item that shows a progress bar, an icon, two texts and a button. It carries
 * two models: a VersionViewModel set through setViewModel and a SharePanelModel set through
 * setTitle, and subclasses supply both setters.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressItemBinding extends ViewDataBinding {

  public ProgressItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView descriptionText, ImageView iconView, ProgressBar downloadProgress,
      ProgressBar handleProgress, Button installApkButton, TextView installTip) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = descriptionText;
    this.deviceIcon = iconView;
    // handleProgress, not downloadProgress, is the bar kept as progressBar, so a subclass must
    // pass the bar it wants exposed in that position.
    this.progressBar = handleProgress;
    this.updateBtn = installApkButton;
    this.secondText = installTip;
  }
  public final TextView firstText;
  public final ImageView deviceIcon;
  public final ProgressBar progressBar;
  public final Button updateBtn;
  public final TextView secondText;

  public abstract void setViewModel(
      app.device.control.VersionViewModel versionModel);

  public app.device.control.VersionViewModel versionModel;

  public abstract void setTitle(app.device.control.SharePanelModel model);

  public app.device.control.SharePanelModel model;
}
