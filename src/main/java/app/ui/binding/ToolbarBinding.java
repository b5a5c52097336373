/*
 * Abstract binding base for a toolbar layout. It holds the back image and the Toolbar view, plus a
 * SharePanelModel that implementations receive through setModel and apply to the toolbar's views.
 */
package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.device.control.SharePanelModel;

public abstract class ToolbarBinding extends ViewDataBinding {
  public ToolbarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      final ImageView backImage, final Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.toolbar = toolbar;
  }
  public final ImageView backImage;
  public final Toolbar toolbar;
  public SharePanelModel model;
  public abstract void setModel(SharePanelModel model);
}
