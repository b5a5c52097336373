package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressItemBinding extends ViewDataBinding {

  public ProgressItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView descriptionText, ImageView iconView, ProgressBar downloadProgress,
      ProgressBar handleProgress, Button installApkButton, TextView installTip) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = descriptionText;
    this.iconView = iconView;
    this.progressBar = handleProgress;
    this.firstButton = installApkButton;
    this.secondText = installTip;
  }
  public final TextView firstText;
  public final ImageView iconView;
  public final ProgressBar progressBar;
  public final Button firstButton;
  public final TextView secondText;

  public abstract void setVersionModel(
      app.device.control.VersionViewModel versionModel);

  public app.device.control.VersionViewModel versionModel;

  public abstract void setModel(app.device.control.SharePanelModel model);

  public app.device.control.SharePanelModel model;
}
