/*
 * Abstract binding base that only carries a SharePanelModel in a public field, which subclasses
 * such as ItemBindingImpl read.
 */
package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.device.control.SharePanelModel;

public abstract class ModelBinding extends ViewDataBinding {
  public ModelBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public SharePanelModel model;
}
